/*
 * Holds one grid tile as a kind tag plus an image or a video; the kind says which getter has data.
 */
package com.talrilor.live.module.moments.model;

import com.talrilor.live.data.source.http.response.UserInfoEntity;

/** One tile of the moment editor's media grid: a picture or a video. */
public class EditDataModel {
    private final FileDataType editDataType;
    private final UserInfoEntity.Image image;
    private final UserInfoEntity.Video video;

    private EditDataModel(FileDataType editDataType, UserInfoEntity.Image image, UserInfoEntity.Video video) {
        this.editDataType = editDataType;
        this.image = image;
        this.video = video;
    }

    /**
     * Tags the tile IMAGE and leaves video null, so callers read getImage for such tiles.
     */
    public static EditDataModel ofImage(UserInfoEntity.Image image) {
        return new EditDataModel(FileDataType.IMAGE, image, null);
    }

    public FileDataType getEditDataType() {
        return editDataType;
    }

    public UserInfoEntity.Image getImage() {
        return image;
    }

    public UserInfoEntity.Video getVideo() {
        return video;
    }
}
