/*
 * Video call view model that adds nothing to VideoLivingViewModel: both constructors pass the
 * application, and optionally the data repository, straight through.
 */
package com.talrilor.live.module.match.videocall;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrilor.live.data.DataRepository;

public class VideoCallViewModel extends VideoLivingViewModel {
    public VideoCallViewModel(@NonNull Application application) {
        super(application);
    }

    public VideoCallViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
    }
}
