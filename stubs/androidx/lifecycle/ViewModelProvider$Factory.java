package androidx.lifecycle;

import unnamed.ViewModel;

/** Stand-in for the lifecycle library's ViewModel factory, over this project's ViewModel base. */
public interface ViewModelProvider$Factory {
    <T extends ViewModel> T create(Class<T> modelClass);
}
