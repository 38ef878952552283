package app.cache.dao;

import androidx.lifecycle.LiveData;

import app.cache.wallpaper.OptionEditState;

import java.util.List;

/**
 * Access to stored OptionEditState items, as one-off lists and as observable LiveData.
 */
public interface EntityDao {
    void insertItem(OptionEditState item);

    void deleteItem(OptionEditState item);

    void clearAll();

    LiveData<List<OptionEditState>> observeAll();

    List<OptionEditState> getAll();

    List<OptionEditState> loadAll();

    LiveData<List<OptionEditState>> observeAllChanges();
}
