// Stand-in for Minecraft's ByteBufCodecs: ints, and any Codec's value written as JSON text.
package net.minecraft.network.codec;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class ByteBufCodecs {
    private static final Gson GSON = new Gson();
    public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);

    /**
     * Minecraft encodes the value as NBT here, not as length-prefixed JSON text.
     */
    public static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return StreamCodec.of((buf, value) -> {
            byte[] bytes = GSON.toJson(codec.encode(value)).getBytes(StandardCharsets.UTF_8);
            buf.writeInt(bytes.length).writeBytes(bytes);
        }, buf -> codec.decode(GSON.fromJson(buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString(), Object.class)));
    }
}
