// Stand-in for NetMusic's sound events.
package com.github.tartaricacid.netmusic.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class InitSounds {
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "netmusic");
    public static final DeferredHolder<SoundEvent, SoundEvent> NET_MUSIC = SOUNDS.register("net_music", SoundEvent::new);
}
