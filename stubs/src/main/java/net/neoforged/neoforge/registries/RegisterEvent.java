// Stand-in for NeoForge's RegisterEvent: deferred registers create their entries on it.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
}
