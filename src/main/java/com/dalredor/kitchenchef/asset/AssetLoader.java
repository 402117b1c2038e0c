/*
 * Holds every texture region and font the game draws with. load() reads the sheets from the
 * internal images folder, splits them into their cell grids and flips every region for the y-down
 * camera; the fonts are libGDX's bundled default font, flipped and scaled to 15, 20, 25 and 30
 * pixels. Nothing is loaded in headless runs, so there every field stays null. The cafe background
 * is loaded on first request only.
 */
package com.dalredor.kitchenchef.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class AssetLoader {

    /**
     * Every texture loaded so far, released together by dispose.
     */
    private static final List<Texture> textures = new ArrayList<>();

    public static BitmapFont font15;
    public static BitmapFont font20;
    public static BitmapFont font25;
    public static BitmapFont font30;

    /**
     * [frame 0-5][direction + 4 * id], 12 columns of 32x48 cells in 6 rows.
     */
    public static TextureRegion[][] player;
    /**
     * [frame + 3 * variantX][direction + 4 * variantY], 8 columns of 32x48 cells in 12 rows.
     */
    public static TextureRegion[][] customer;
    /**
     * [ROUND 0, OVAL 1, TRIANGLE 2, QUADRAT 3][normal 0, washing 1], 24x24 cells.
     */
    public static TextureRegion[][] dishes;
    /**
     * Indexed by KitchenActionPointEnum.getCircleValue(), eight 50x50 cells.
     */
    public static TextureRegion[] circles;
    /**
     * Indexed by KitchenUpgrade.getAssetPosition(), three 16x16 badges.
     */
    public static TextureRegion[] upgrade;
    /**
     * Save, copy, paste and delete, 32x32 each.
     */
    public static TextureRegion[] icons;
    public static TextureRegion note;
    public static TextureRegion chef;
    public static TextureRegion background;
    public static TextureRegion backgroundChristmas;
    public static TextureRegion backgroundCafe;
    public static TextureRegion backgroundKitchenOver;
    public static TextureRegion backgroundChristmasOver;
    public static TextureRegion ingredientCarrot;
    public static TextureRegion ingredientCheese;
    public static TextureRegion ingredientMeat;
    public static TextureRegion ingredientPasta;
    public static TextureRegion ingredientSalad;
    public static TextureRegion ingredientToast;
    public static TextureRegion ingredientGinger;
    public static TextureRegion ingredientCafe;
    public static TextureRegion spiceRed;
    public static TextureRegion spiceYellow;
    public static TextureRegion spiceBlack;
    public static TextureRegion spiceWhite;
    public static TextureRegion spiceGreen;

    public static void load() {
        font15 = AssetLoader.loadFont(15);
        font20 = AssetLoader.loadFont(20);
        font25 = AssetLoader.loadFont(25);
        font30 = AssetLoader.loadFont(30);

        player = AssetLoader.loadSheet("player.png", 32, 48);
        customer = AssetLoader.loadSheet("customer.png", 32, 48);
        dishes = AssetLoader.loadSheet("dishes.png", 24, 24);
        circles = AssetLoader.loadSheet("circles.png", 50, 50)[0];
        upgrade = AssetLoader.loadSheet("upgrade.png", 16, 16)[0];
        icons = AssetLoader.loadSheet("icons.png", 32, 32)[0];
        note = AssetLoader.loadImage("note.png");
        chef = AssetLoader.loadImage("chef.png");
        background = AssetLoader.loadImage("background.png");
        backgroundChristmas = AssetLoader.loadImage("background_christmas.png");
        backgroundKitchenOver = AssetLoader.loadImage("background_kitchen_over.png");
        backgroundChristmasOver = AssetLoader.loadImage("background_christmas_over.png");

        TextureRegion[] ingredients = AssetLoader.loadSheet("ingredients.png", 24, 24)[0];
        ingredientCarrot = ingredients[0];
        ingredientCheese = ingredients[1];
        ingredientMeat = ingredients[2];
        ingredientPasta = ingredients[3];
        ingredientSalad = ingredients[4];
        ingredientToast = ingredients[5];
        ingredientGinger = ingredients[6];
        ingredientCafe = ingredients[7];

        TextureRegion[] spices = AssetLoader.loadSheet("spices.png", 20, 20)[0];
        spiceRed = spices[0];
        spiceYellow = spices[1];
        spiceBlack = spices[2];
        spiceWhite = spices[3];
        spiceGreen = spices[4];
    }

    public static void loadCafeBackground() {
        backgroundCafe = AssetLoader.loadImage("background_cafe.png");
    }

    public static void dispose() {
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
        for (BitmapFont font : new BitmapFont[] {font15, font20, font25, font30}) {
            if (font != null) {
                font.dispose();
            }
        }
    }

    private static BitmapFont loadFont(int size) {
        BitmapFont font = new BitmapFont(true);
        font.getData().setScale(size / 15f);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    private static Texture loadTexture(String name) {
        Texture texture = new Texture(Gdx.files.internal("images/" + name));
        textures.add(texture);
        return texture;
    }

    private static TextureRegion loadImage(String name) {
        TextureRegion region = new TextureRegion(AssetLoader.loadTexture(name));
        region.flip(false, true);
        return region;
    }

    /**
     * Splits a sheet into [row][column] cells of the given size, each flipped for y-down.
     */
    private static TextureRegion[][] loadSheet(String name, int cellWidth, int cellHeight) {
        TextureRegion[][] regions = TextureRegion.split(AssetLoader.loadTexture(name), cellWidth, cellHeight);
        for (TextureRegion[] row : regions) {
            for (TextureRegion region : row) {
                region.flip(false, true);
            }
        }
        return regions;
    }
}
