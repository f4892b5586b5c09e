package unnamed;

/** Base of the screen controllers that a ViewModelProvider$Factory makes. */
public abstract class ViewModel {
}
