package com.anim.skeleton;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.attachments.AtlasAttachmentLoader;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Loads a Spine skeleton json against an atlas that the AssetManager loads first. A region prefix
 * (e.g. "tho/") is put before every attachment path, so several skeletons can share one atlas.
 */
public class SkeletonDataLoader extends AsynchronousAssetLoader<SkeletonData, SkeletonDataLoader.SkeletonParameter> {

    public SkeletonDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    /** Without parameters the atlas is the json's path with the extension .atlas. */
    private static String atlasPath(String fileName, SkeletonParameter parameter) {
        return parameter != null && parameter.atlasPath != null ? parameter.atlasPath
                : fileName.substring(0, fileName.lastIndexOf('.')) + ".atlas";
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonParameter parameter) {
        Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
        deps.add(new AssetDescriptor<TextureAtlas>(atlasPath(fileName, parameter), TextureAtlas.class));
        return deps;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, SkeletonParameter parameter) {
    }

    @Override
    public SkeletonData loadSync(AssetManager manager, String fileName, FileHandle file, SkeletonParameter parameter) {
        TextureAtlas atlas = manager.get(atlasPath(fileName, parameter), TextureAtlas.class);
        final String prefix = parameter != null && parameter.prefix != null ? parameter.prefix : "";
        SkeletonJson json = new SkeletonJson(new AtlasAttachmentLoader(atlas) {
            @Override
            public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
                return super.newRegionAttachment(skin, name, prefix + path);
            }

            @Override
            public MeshAttachment newMeshAttachment(Skin skin, String name, String path) {
                return super.newMeshAttachment(skin, name, prefix + path);
            }
        });
        json.setScale(parameter != null ? parameter.scale : 1f);
        return json.readSkeletonData(file);
    }

    public static class SkeletonParameter extends AssetLoaderParameters<SkeletonData> {
        public final float scale;
        public final String atlasPath;
        public final String prefix;

        public SkeletonParameter(float scale, String atlasPath) {
            this(scale, atlasPath, "");
        }

        public SkeletonParameter(float scale, String atlasPath, String prefix) {
            this.scale = scale;
            this.atlasPath = atlasPath;
            this.prefix = prefix;
        }
    }
}
