package unnamed;

public interface ViewModelProviderSource extends ViewModelCreator {
}
