/*
 * Holds no state, and clearing it releases nothing.
 */
package app.gallery.media;

import androidx.lifecycle.ViewModel;

public class PhotoViewModel extends ViewModel {
    @Override
    public void onCleared() {}
}
