package unnamed;

/** A factory that is itself a provider: it serves every name of the provider family. */
public interface Factory extends Provider, ViewModelProviderSource, ProviderFactory, FactoryProvider {
}
