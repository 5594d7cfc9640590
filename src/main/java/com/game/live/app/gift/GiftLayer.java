/*
 * Shows gift animations over the game screen, plus a stream of heart particles. enqueueGift
 * records a gift, then either unzips a local zip whose MD5 already matches or queues the zip's
 * download. act runs every frame: it starts one download at a time, advances asset loading, and
 * plays the first waiting gift whose skeleton has loaded. Only one gift plays at a time, because
 * readyToLoad is cleared when a gift starts and set again by the popup's onEnd callback. When an
 * asset fails to load, its extracted folder is deleted and the gift is restored from the zip or
 * the network.
 */
package com.game.live.app.gift;

import com.esotericsoftware.spine.SkeletonData;
import com.anim.skeleton.SkeletonDataLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.e.a.a.c.StageScreen;
import com.game.app.core.ui.AnimatedModelActor;
import com.game.app.core.ui.CoinParticle;
import com.game.app.core.util.MiscUtils;
import com.game.app.core.util.ZipExtractor;

public class GiftLayer extends StageScreen implements AssetErrorListener, AnimatedModelActor.ModelAnimationListener {
    /**
     * Gifts waiting to be shown, in arrival order. A gift stays here until its skeleton has loaded
     * and it plays, or until checkResize clears the list.
     */
    private Array<GiftInfo> pendingGifts = new Array<GiftInfo>();
    /**
     * Holds the first GiftInfo seen for each liveId, and later gifts with the same id do not
     * replace it. error uses this map to match a failed folder to its gift.
     */
    private ObjectMap<Integer, GiftInfo> giftsById = new ObjectMap<Integer, GiftInfo>();
    /**
     * True while no gift animation is playing; while it is set, act starts at most one loaded
     * gift.
     */
    private boolean readyToLoad = true;
    /**
     * The entry whose request is in flight. The listener writes the response to its localPath, and
     * on failure puts the entry back on the queue.
     */
    private PendingGift currentDownload = null;
    private boolean downloading = false;
    private Array<PendingGift> downloadQueue = new Array<PendingGift>();
    private Net.HttpResponseListener downloadListener = new Net.HttpResponseListener() {
        @Override
        public void cancelled() {
            failed(null);
        }

        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse) {
            if (currentDownload != null) {
                String localPath = currentDownload.localPath;
                Gdx.app.log("gift", "download done: " + currentDownload.gift.url);
                FileHandle fileHandle = Gdx.files.local(localPath);
                fileHandle.parent().mkdirs();
                // Writes the response body to the gift's zip path, replacing any older file.
                fileHandle.write(httpResponse.getResultAsStream(), false);
                // isCached checks the MD5 of the file just written and deletes it on a mismatch. A
                // mismatch is only logged here and is not retried.
                if (isCached(currentDownload.gift)) {
                    reloadGift(currentDownload.gift);
                } else {
                    Gdx.app.log("gift", "checksum mismatch: " + currentDownload.gift.url);
                }
                downloading = false;
                currentDownload = null;
            } else {
                downloading = false;
            }
        }

        @Override
        public void failed(Throwable throwable) {
            if (throwable != null) {
                throwable.printStackTrace();
            }
            if (currentDownload != null) {
                // A failed or cancelled download goes to the back of the queue, so act retries it
                // after the other waiting entries.
                downloadQueue.add(currentDownload);
            }
            downloading = false;
        }
    };

    /**
     * Field initialisers run after the superclass constructor, so app and its skin are already set
     * when this line runs.
     */
    private Array<Sprite> heartSprites = app.skin.getAtlas().createSprites("icon_live_heart");

    private class PendingGift {
        public GiftInfo gift;
        public String localPath;

        public PendingGift(GiftInfo gift, String localPath) {
            this.gift = gift;
            this.localPath = localPath;
        }
    }

    private AssetManager assetManager = new AssetManager();
    private AnimatedModelActor giftPopup;

    private Group content;

    public GiftLayer() {
        super(new ExtendViewport(768, 1024), new SpriteBatch());
        assetManager.setErrorListener(this);

        giftPopup = new AnimatedModelActor();
        giftPopup.setListener(this);

        // Assets resolve against Gdx.files.local, the same storage that downloads and unzipping
        // write to.
        LocalFileHandleResolver localFileHandleResolver = new LocalFileHandleResolver();
        assetManager.setLoader(TextureAtlas.class, new TextureAtlasLoader(localFileHandleResolver));
        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(localFileHandleResolver));

        content = new Group();
        addActor(content);
        // Added after content, so the popup is drawn above the hearts.
        addActor(giftPopup);

        onResize();
    }

    private void download(PendingGift pendingGift) {
        Gdx.app.log("gift", "download: " + pendingGift.gift.url);
        downloading = true;
        MiscUtils.sendRequest(pendingGift.gift.url, "GET", null, downloadListener);
    }

    /**
     * Returns true only when the local zip exists and its MD5 hex equals gift.md5, ignoring case.
     * A mismatching file is deleted, so the next attempt downloads it again.
     */
    private boolean isCached(GiftInfo gift) {
        FileHandle fileHandle = Gdx.files.local(gift.zipPath);
        if (fileHandle.exists()) {
            String hash = MiscUtils.fileMd5Hex(fileHandle);
            if (hash.equalsIgnoreCase(gift.md5)) {
                return true;
            } else {
                fileHandle.delete();
            }
        }
        return false;
    }


    /**
     * Unzips the local zip into the gift's folder, then queues an asynchronous SkeletonData load
     * of atlasPath that passes imagePath in its parameters. The load advances through
     * assetManager.update in act, and any failure arrives in error.
     */
    private void loadAtlas(GiftInfo gift) {
        FileHandle fileHandle = Gdx.files.local(gift.dirPath);
        ZipExtractor.unzip(Gdx.files.local(gift.zipPath), fileHandle);
        SkeletonDataLoader.SkeletonParameter params = new SkeletonDataLoader.SkeletonParameter(1.0f, gift.imagePath);
        assetManager.load(gift.atlasPath, SkeletonData.class, params);
    }

    private void reloadGift(GiftInfo gift) {
        loadAtlas(gift);
    }

    @Override
    public void onResize() {
        super.onResize();
        content.setSize(getWidth(), getHeight());
    }

    public void setLayerX(float x) {
        content.setX(x);
    }

    public void spawnHeart(float x, float y, float dx, float dy) {
        // Caps content at 80 children, so a burst of calls cannot grow the number of actors
        // without limit.
        if (content.getChildren().size < 80) {
            // MathUtils.random(n) includes n, so size - 1 can pick any index from 0 to size - 1.
            Sprite heartSprite = heartSprites.get(MathUtils.random(heartSprites.size - 1));
            CoinParticle coinParticle = CoinParticle.obtain(heartSprite, x, y, dx, dy);
            // The particle is then placed at the bottom-right corner of the stage, with its right
            // edge on the stage's edge.
            coinParticle.setPosition(getWidth() - coinParticle.getWidth(), 0);
            content.addActor(coinParticle);
        }
    }

    @Override
    public void onEnd(GiftInfo gift) {
        // Popup callback that runs when a gift animation finishes; it lets act start the next
        // loaded gift.
        readyToLoad = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Advances the queued asset loads one step per frame; isLoaded below turns true only
        // through these updates.
        assetManager.update();


        synchronized (downloadQueue) {
            // At most one request runs at a time, and the oldest queued entry goes first.
            if (downloadQueue.size > 0 && !downloading) {
                currentDownload = downloadQueue.removeIndex(0);
                download(currentDownload);
            }
        }

        if (readyToLoad) {
            synchronized (pendingGifts) {
                int size = pendingGifts.size;
                // The scan runs in arrival order, but a later gift whose skeleton has finished
                // loading plays ahead of earlier gifts that are still loading.
                for (int i = 0; i < size; i++) {
                    GiftInfo gift = pendingGifts.get(i);
                    if (assetManager.isLoaded(gift.atlasPath, SkeletonData.class)) {

                        SkeletonData dataFile = assetManager.get(gift.atlasPath, SkeletonData.class);
                        // i-- and size-- keep the loop indices correct after the removal, and the
                        // break limits the scan to one gift per frame.
                        pendingGifts.removeIndex(i--);
                        readyToLoad = false;
                        size--;
                        // Centres the popup horizontally and raises it above the vertical centre
                        // by app.referenceSize.
                        giftPopup.setPosition(getWidth()/2.0f, getHeight()/2.0f + app.referenceSize);
                        giftPopup.play(gift, dataFile);
                        app.onItemSelected(gift);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Drops all waiting gifts, hides the popup and removes every heart. Asset loads and downloads
     * that are already queued keep running.
     */
    public void checkResize() {
        pendingGifts.clear();
        giftPopup.setVisible(false);
        content.clearChildren();
    }

    @Override
    public void onLoop(GiftInfo gift) {
        // Popup callback, passed on to the app each time the animation loops.
        app.onItemChanged(gift);
    }

    public void enqueueGift(GiftInfo gift) {
        // The gift is added to pendingGifts before anything else, so it is still shown once its
        // skeleton loads, even when the method returns early below.
        pendingGifts.add(gift);
        if (!giftsById.containsKey(gift.liveId)) {
            giftsById.put(gift.liveId, gift);
        }
        if (!isCached(gift)) {

            synchronized (downloadQueue) {
                for (int i = 0; i < downloadQueue.size; i++) {
                    // Returns without queueing when a download for the same liveId is already
                    // waiting. That entry's zip serves both gifts, because the paths depend only
                    // on liveId.
                    if (downloadQueue.get(i).gift.liveId == gift.liveId) {
                        return;
                    }
                }
                downloadQueue.add(new PendingGift(gift, gift.zipPath));
            }

        } else {
            loadAtlas(gift);
        }
    }

    @Override
    public void error(AssetDescriptor assetDescriptor, Throwable throwable) {
        throwable.printStackTrace();
        // For a failed atlas at gift/42/x.atlas this is gift/42, which matches that gift's dirPath
        // below.
        String path = assetDescriptor.file.parent().path();
        try {
            // Deleting the extracted folder forces a fresh unzip. Errors from the delete are
            // ignored, so the recovery below still runs.
            assetDescriptor.file.parent().deleteDirectory();
        } catch (Exception e) {
        }

        // Find the gift whose extracted folder failed to load and restore it from the zip or the network
        ObjectMap.Keys<Integer> iterator = giftsById.keys();
        while (iterator.hasNext()) {
            Integer id = iterator.next();
            GiftInfo gift = giftsById.get(id);
            if (path.equalsIgnoreCase(gift.dirPath)) {
                // A valid zip is unzipped and loaded again. Otherwise the zip, which isCached
                // deletes if it is corrupt, is fetched again.
                if (isCached(gift)) {
                    reloadGift(gift);
                } else {
                    downloadQueue.add(new PendingGift(gift, gift.zipPath));
                }
                break;
            }
        }


    }

}
