/*
 * Defines a scuba armor item whose client side supplies custom humanoid models for each piece. On
 * the client, initializeClient hands the game one shared Rendering object. When a piece is drawn,
 * getHumanoidArmorModel compares the stack's item against the registered chestplate, leggings and
 * boots and returns the matching model. Each model is built once, on first use, from its layer in
 * the entity model set, then reused for every wearer.
 */
package com.zalrovia.scuba_gear.item;

import com.zalrovia.scuba_gear.ScubaRegistry;
import com.zalrovia.scuba_gear.client.ScubaBootsModel;
import com.zalrovia.scuba_gear.client.ScubaChestplateModel;
import com.zalrovia.scuba_gear.client.ScubaHelmetModel;
import com.zalrovia.scuba_gear.client.ScubaLayers;
import com.zalrovia.scuba_gear.client.ScubaLeggingsModel;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.util.NonNullLazy;

public class ScubaGearItem extends ArmorItem
{
	public ScubaGearItem(ArmorMaterial materialIn, EquipmentSlot slot, Properties builder)
	{
		super(materialIn, slot, builder);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer)
	{
		// Every ScubaGearItem passes this same singleton, so all four pieces share one set of
		// cached models.
		consumer.accept(Rendering.INSTANCE);
	}

	@OnlyIn(Dist.CLIENT)
	private static final class Rendering implements IClientItemExtensions
	{
		/**
		 * Created when Rendering is first loaded, which happens only on the client path through
		 * initializeClient.
		 */
		private static final Rendering INSTANCE = new Rendering();

		/**
		 * Construction waits until the first get(), so getEntityModels() is not called when INSTANCE is
		 * created, only on first render of that piece.
		 */
		private final NonNullLazy<ScubaHelmetModel<LivingEntity>> helmet = NonNullLazy.of(() -> new ScubaHelmetModel<>(getEntityModels().m_171103_(ScubaLayers.SCUBA_HELMET)));

		private final NonNullLazy<ScubaChestplateModel<LivingEntity>> chestplate = NonNullLazy.of(() -> new ScubaChestplateModel<>(getEntityModels().m_171103_(ScubaLayers.SCUBA_CHESTPLATE)));

		private final NonNullLazy<ScubaLeggingsModel<LivingEntity>> leggings = NonNullLazy.of(() -> new ScubaLeggingsModel<>(getEntityModels().m_171103_(ScubaLayers.SCUBA_LEGGINGS)));

		private final NonNullLazy<ScubaBootsModel<LivingEntity>> boots = NonNullLazy.of(() -> new ScubaBootsModel<>(getEntityModels().m_171103_(ScubaLayers.SCUBA_BOOTS)));

		@Override
		public HumanoidModel<?> getHumanoidArmorModel(LivingEntity wearer, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> defaultModel)
		{
			Item item = stack.m_41720_();
			// Any item that is not chestplate, leggings or boots uses the helmet model
			return item == ScubaRegistry.SCUBA_CHESTPLATE.get() ? this.chestplate.get() : item == ScubaRegistry.SCUBA_LEGGINGS.get() ? this.leggings.get() : item == ScubaRegistry.SCUBA_BOOTS.get() ? this.boots.get() : this.helmet.get();
		}

		@OnlyIn(Dist.CLIENT)
		private static EntityModelSet getEntityModels()
		{
			// Looked up inside each lazy supplier, so the model set is read at first render rather
			// than at class load.
			return Minecraft.m_91087_().m_167973_();
		}
	}
}
