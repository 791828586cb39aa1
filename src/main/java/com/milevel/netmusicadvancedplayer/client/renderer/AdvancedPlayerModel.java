/*
 * Defines a two-cube mesh, a 12×6×12 base with a 10×1×10 disc on top, and wraps the baked root
 * while holding the disc part so renderers can toggle it.
 */
package com.milevel.netmusicadvancedplayer.client.renderer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;

public class AdvancedPlayerModel extends Model {
    /**
     * Both renderers in this package bake their model from this layer location.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Identifier.fromNamespaceAndPath("netmusicadvancedplayer", "advanced_player"), "main");
    private final ModelPart disc;

    public AdvancedPlayerModel(ModelPart root) {
        super(root);
        // getChild throws if the baked root has no part named disc, so this name must match the
        // one in createBodyLayer.
        this.disc = root.getChild("disc");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The offset of (8, 0, 8) centres the box on a 16-unit block, so x runs from -6+8=2 to
        // 6+8=14.
        root.addOrReplaceChild("base", CubeListBuilder.create().addBox(-6, 0, -6, 12, 6, 12), PartPose.offset(8, 0, 8));
        // y starts at 6, the top of the 6-high base, so the disc sits flush on it.
        root.addOrReplaceChild("disc", CubeListBuilder.create().addBox(-5, 6, -5, 10, 1, 10), PartPose.offset(8, 0, 8));
        return LayerDefinition.create(mesh, 64, 64);
    }

    public ModelPart getDiscBone() {
        return disc;
    }
}
