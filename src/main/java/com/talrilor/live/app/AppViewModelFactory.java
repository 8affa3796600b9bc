/*
 * Creates view models by reflection and hands the app's Application and the DataRepository
 * singleton to whichever public constructor takes them. It searches the constructors in three
 * passes: one with two parameters, then one with one, then one with none.
 */
package com.talrilor.live.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talrilor.live.data.DataRepository;

import java.lang.reflect.Constructor;

/**
 * Builds every view model of the app: through its (Application, DataRepository) constructor
 * where it has one, else (Application), else no arguments.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Shared across calls; getInstance replaces it when it is handed a different Application
     * object.
     */
    private static AppViewModelFactory sInstance;

    private final Application application;
    private final DataRepository repository;

    private AppViewModelFactory(Application application, DataRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /** The factory of the running application. */
    public static synchronized AppViewModelFactory getInstance(Application application) {
        // Compared by identity, so a new Application instance gets a new factory bound to it.
        if (sInstance == null || sInstance.application != application) {
            sInstance = new AppViewModelFactory(application, DataRepository.getInstance());
        }
        return sInstance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // isAssignableFrom accepts Application or any supertype as the first parameter, so
                // (Context, DataRepository) also matches. The second parameter must be exactly
                // DataRepository.
                if (types.length == 2 && types[0].isAssignableFrom(Application.class) && types[1] == DataRepository.class) {
                    return modelClass.cast(constructor.newInstance(application, repository));
                }
            }
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isAssignableFrom(Application.class)) {
                    return modelClass.cast(constructor.newInstance(application));
                }
            }
            // Needs a public no-argument constructor. Without one, NoSuchMethodException is thrown
            // and wrapped below like any reflective failure, including an exception thrown inside
            // the constructor.
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
    }
}
