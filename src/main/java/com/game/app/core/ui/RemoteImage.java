/*
 * Shows a skin drawable by name. When the name is not yet in the skin, it treats the name as a URL
 * and fetches the image, showing a fallback drawable while the image is absent or after a failure.
 * setImageName checks the skin, then loadRemote tries a file cache, then a WebGL helper or an HTTP
 * GET. applyTexture registers the loaded texture in the skin under the URL, so later calls hit the
 * skin directly. The imageName field holds the current request; results for older names are stored
 * but not shown.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.live.core.GameApp;
import com.game.app.core.util.MiscUtils;

public class RemoteImage extends Image{

    private Skin skin;
    private String imageName;
    private Drawable fallback;

    public RemoteImage(Skin skin, String fallback){
        super(skin.getDrawable(fallback));
        this.skin = skin;
        // getDrawable returns what the super constructor just set, so fallback is the skin
        // drawable named by the argument.
        this.fallback = getDrawable();
    }

    private void applyTexture(final String imageName, Texture texture){
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(texture));
        if(drawable == null){
            setDrawable(fallback);
        }else {
            skin.add(imageName, drawable);
            // An earlier download can finish after setImageName has moved on; this check keeps it
            // from replacing the newer image, though it is still cached in the skin.
            if(imageName.equals(this.imageName)){
                setDrawable(drawable);
            }
        }
    }

    private void loadRemote(final String url){
        // The URL's MD5 hex gives a fixed-length file name, so the same URL always maps to the
        // same cache file.
        String filename = MiscUtils.md5Hex(url);
        FileHandle dst;
        if(Gdx.app.getType()== Application.ApplicationType.WebGL){
            dst = Gdx.files.internal(url);
        }else {
            dst = Gdx.files.local("avatar/"+filename);
            dst.parent().mkdirs();
        }

        //local cache
        if(dst.exists()){
            // A cached file that fails to decode is ignored, and the code falls through to a fresh
            // download that overwrites it.
            try{
                Texture texture = new Texture(dst);
                applyTexture(url, texture);
                return;
            }catch (Exception ignored){ }
        }

        if(Gdx.app.getType()== Application.ApplicationType.WebGL){
            GameApp.getInstance().callWebHelper(url, new ErrorCallback() {
                @Override
                public void onError(Throwable thr) {
                    // Only the error path is handled here; posting keeps the drawable change on
                    // the render thread.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            setDrawable(fallback);
                        }
                    });
                }
            });
            return;
        }

        Net.HttpRequest get = new Net.HttpRequest(Net.HttpMethods.GET);
        get.setUrl(url);
        final FileHandle finalFile = dst;
        System.out.println("download " + url);
        Gdx.net.sendHttpRequest(get, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                int status = httpResponse.getStatus().getStatusCode();
                if (status == HttpStatus.SC_OK) {
                    System.out.println("download done");
                    // The body is written on the network callback's thread; the texture is built
                    // later in a posted runnable because textures must be created on the GL
                    // thread.
                    finalFile.write(httpResponse.getResultAsStream(), false);
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Texture texture = new Texture(finalFile);
                                applyTexture(url, texture);
                            } catch (Exception e) {
                                try {
                                    // Deleting an undecodable download stops the next call from
                                    // loading it through the cache branch.
                                    finalFile.delete();
                                }catch (Exception ignored){ }
                                setDrawable(fallback);
                            }
                        }
                    });
                } else {
                    // Non-200 responses reuse failed, so every failed download ends in the
                    // fallback.
                    failed(new Throwable("status code is not ok: " + status));
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        setDrawable(fallback);
                    }
                });
            }

            @Override
            public void cancelled() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        setDrawable(fallback);
                    }
                });
            }
        });
    }

    public void setImageName(final String imageName){
        this.imageName = imageName;
        if(this.imageName == null){
            setDrawable(fallback);
        }else {
            //already in skin
            if(skin.has(imageName, TextureRegionDrawable.class)){
                Drawable drawable = skin.get(imageName, TextureRegionDrawable.class);
                if(drawable != null){
                    setDrawable(drawable);
                    return;
                }
            }
            loadRemote(this.imageName);
        }

    }

    public Drawable getFallback() {
        return fallback;
    }
}
