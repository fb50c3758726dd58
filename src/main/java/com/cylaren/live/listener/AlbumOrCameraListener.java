package com.cylaren.live.listener;

/**
 * The choice of the picture source dialog.
 */
public interface AlbumOrCameraListener {
    void selectAlbum();

    void selectCamera();
}
