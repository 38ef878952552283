/*
 * Declares storage for OptionEditState items: insert, delete, a night-theme reset, and day or
 * night lists read once or observed through LiveData.
 */
package app.cache.dao;

import androidx.lifecycle.LiveData;

import app.cache.wallpaper.OptionEditState;

import java.util.List;

public interface EntityDao {
    void insert(OptionEditState item);

    void delete(OptionEditState item);

    void resetNightTheme();

    LiveData<List<OptionEditState>> getDayConfigsLive();

    List<OptionEditState> getDayConfigs();

    List<OptionEditState> getNightConfigs();

    LiveData<List<OptionEditState>> getNightConfigsLive();
}
