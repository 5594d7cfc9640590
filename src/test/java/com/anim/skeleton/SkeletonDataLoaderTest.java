package com.anim.skeleton;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.game.live.core.GameTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class SkeletonDataLoaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void loadsASkeletonWhoseRegionsSitUnderAPrefixOfASharedAtlas() throws Exception {
        GameTestSupport.start();
        FileHandle root = new FileHandle(dir.getRoot());
        PixmapIO.writePNG(root.child("pack.png"), new Pixmap(2, 2, Pixmap.Format.RGBA8888));
        root.child("pack.atlas").writeString("\npack.png\nsize: 2,2\nformat: RGBA8888\nfilter: Nearest,Nearest\nrepeat: none\n"
                + "tho/body\n  rotate: false\n  xy: 0, 0\n  size: 2, 2\n  orig: 2, 2\n  offset: 0, 0\n  index: -1\n", false);
        root.child("tho.json").writeString("{\"skeleton\":{\"spine\":\"3.6.53\"},\"bones\":[{\"name\":\"root\"}],"
                + "\"slots\":[{\"name\":\"body\",\"bone\":\"root\",\"attachment\":\"body\"}],"
                + "\"skins\":{\"default\":{\"body\":{\"body\":{\"width\":2,\"height\":2}}}},"
                + "\"animations\":{\"run\":{\"bones\":{\"root\":{\"rotate\":[{\"time\":0,\"angle\":0},{\"time\":1,\"angle\":90}]}}}}}", false);

        AssetManager assets = new AssetManager(new AbsoluteFileHandleResolver());
        assets.setLoader(SkeletonData.class, new SkeletonDataLoader(new AbsoluteFileHandleResolver()));
        String json = root.child("tho.json").path();
        assets.load(json, SkeletonData.class, new SkeletonDataLoader.SkeletonParameter(0.5f, root.child("pack.atlas").path(), "tho/"));
        assets.finishLoading();
        SkeletonData data = assets.get(json, SkeletonData.class);

        RegionAttachment body = (RegionAttachment) data.getDefaultSkin().getAttachment(0, "body");
        assertEquals("tho/body", ((TextureAtlas.AtlasRegion) body.getRegion()).name);
        assertEquals(1f, body.getWidth(), 0);
        Skeleton skeleton = new Skeleton(data);
        AnimationState state = new AnimationState(new AnimationStateData(data));
        state.setAnimation(0, "run", false);
        state.update(0.5f);
        state.apply(skeleton);
        skeleton.updateWorldTransform();
        assertEquals(45f, skeleton.getRootBone().getRotation(), 0.01f);
        PolygonSpriteBatch batch = new PolygonSpriteBatch();
        batch.begin();
        new SkeletonRenderer().draw(batch, skeleton);
        batch.end();
    }
}
