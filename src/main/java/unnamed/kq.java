package unnamed;

/** A factory that is itself a provider: it serves every name of the provider family. */
public interface kq extends tj0, ViewModelProviderSource, Factory, ProviderFactory, FactoryProvider {
}
