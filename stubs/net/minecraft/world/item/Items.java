// Stand-in for Minecraft's Items: air and each vanilla item the mod's trades name, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item
            AIR = register("air"), ANDESITE = register("andesite"), APPLE = register("apple"), ARROW = register("arrow"),
            BEEF = register("beef"), BOOK = register("book"), BOOKSHELF = register("bookshelf"), BOW = register("bow"),
            BREAD = register("bread"), BRICK = register("brick"), CHISELED_STONE_BRICKS = register("chiseled_stone_bricks"),
            CLAY_BALL = register("clay_ball"), COAL = register("coal"), COMPASS = register("compass"),
            COOKED_BEEF = register("cooked_beef"), COOKED_PORKCHOP = register("cooked_porkchop"),
            CROSSBOW = register("crossbow"), DIAMOND = register("diamond"), DIAMOND_AXE = register("diamond_axe"),
            DIAMOND_CHESTPLATE = register("diamond_chestplate"), DIAMOND_HOE = register("diamond_hoe"),
            DIAMOND_LEGGINGS = register("diamond_leggings"), DIAMOND_PICKAXE = register("diamond_pickaxe"),
            DIAMOND_SWORD = register("diamond_sword"), ENDER_PEARL = register("ender_pearl"),
            EXPERIENCE_BOTTLE = register("experience_bottle"), FLINT = register("flint"),
            GLASS_PANE = register("glass_pane"), GLISTERING_MELON_SLICE = register("glistering_melon_slice"),
            GLOWSTONE_DUST = register("glowstone_dust"), GOLDEN_APPLE = register("golden_apple"),
            GOLDEN_CARROT = register("golden_carrot"), GOLD_INGOT = register("gold_ingot"), INK_SAC = register("ink_sac"),
            IRON_AXE = register("iron_axe"), IRON_CHESTPLATE = register("iron_chestplate"),
            IRON_HELMET = register("iron_helmet"), IRON_HOE = register("iron_hoe"), IRON_INGOT = register("iron_ingot"),
            IRON_LEGGINGS = register("iron_leggings"), IRON_PICKAXE = register("iron_pickaxe"),
            IRON_SHOVEL = register("iron_shovel"), IRON_SWORD = register("iron_sword"),
            LAVA_BUCKET = register("lava_bucket"), LEATHER = register("leather"), MAP = register("map"),
            MELON = register("melon"), MUTTON = register("mutton"), NAME_TAG = register("name_tag"),
            NETHER_WART = register("nether_wart"), PAPER = register("paper"),
            PHANTOM_MEMBRANE = register("phantom_membrane"), PORKCHOP = register("porkchop"), POTATO = register("potato"),
            PUMPKIN = register("pumpkin"), PUMPKIN_PIE = register("pumpkin_pie"), RABBIT_FOOT = register("rabbit_foot"),
            RABBIT_STEW = register("rabbit_stew"), REDSTONE = register("redstone"), ROTTEN_FLESH = register("rotten_flesh"),
            STICK = register("stick"), STONE = register("stone"), STONE_BRICKS = register("stone_bricks"),
            STRING = register("string"), TURTLE_SCUTE = register("turtle_scute"), WHEAT = register("wheat"),
            WHITE_WOOL = register("white_wool");

    /**
     * Every item gets default properties, so each one stacks to 64 and has no behaviour of its
     * own. In Minecraft, swords, tools, armor, bows, crossbows, buckets and rabbit stew stack to
     * 1, and ender pearls stack to 16.
     */
    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
