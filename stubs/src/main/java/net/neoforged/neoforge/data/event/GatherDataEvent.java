// Stand-in for NeoForge's GatherDataEvent: collects and runs data providers.
package net.neoforged.neoforge.data.event;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    protected GatherDataEvent(Path outputFolder) { this.output = new PackOutput(outputFolder); }

    public <T extends DataProvider> T createProvider(DataProviderFromOutput<T> factory) {
        T provider = factory.create(output);
        providers.add(provider);
        return provider;
    }

    public <T extends DataProvider> T createProvider(DataProviderFromOutputLookup<T> factory) {
        // The lookup is an already completed future holding one fixed provider, whereas NeoForge
        // hands providers the registry lookup it builds for data generation.
        return createProvider(out -> factory.create(out, CompletableFuture.completedFuture(HolderLookup.Provider.INSTANCE)));
    }

    public void run() throws IOException { for (DataProvider provider : providers) provider.run(); }

    public interface DataProviderFromOutput<T extends DataProvider> {
        T create(PackOutput output);
    }

    public interface DataProviderFromOutputLookup<T extends DataProvider> {
        T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider);
    }

    public static class Client extends GatherDataEvent {
        public Client(Path outputFolder) { super(outputFolder); }
    }
}
