package app.loading;

import android.graphics.Bitmap;

/**
 * Plain holder of car bitmaps and frame arrays; it loads nothing itself, so every field stays null
 * until assigned elsewhere.
 */
@SuppressWarnings("unused")
public final class CarSprites {
    public Bitmap spriteA;
    public Bitmap spriteB;
    public Bitmap spriteC;
    public Bitmap spriteD;
    public Bitmap spriteE;
    public Bitmap spriteF;
    public Bitmap spriteG;
    public Bitmap spriteH;
    public Bitmap spriteI;
    public Bitmap spriteJ;
    public Bitmap spriteK;
    public Bitmap spriteL;
    public Bitmap spriteM;
    public Bitmap spriteN;
    public Bitmap spriteO;
    public Bitmap spriteP;
    public Bitmap spriteQ;
    public Bitmap spriteR;
    public Bitmap spriteS;
    public Bitmap spriteT;
    public Bitmap spriteU;
    public Bitmap spriteV;
    public Bitmap spriteW;
    public Bitmap spriteX;
    public Bitmap spriteY;
    public Bitmap spriteZ;

    /**
     * This lower-case group with the 0 suffix has no spriteLowerT0, so code that walks the letters
     * in order must skip T.
     */
    public Bitmap spriteLowerA0;
    public Bitmap spriteLowerB0;
    public Bitmap spriteLowerC0;
    public Bitmap spriteLowerD0;
    public Bitmap spriteLowerE0;
    public Bitmap spriteLowerF0;
    public Bitmap spriteLowerG0;
    public Bitmap spriteLowerH0;
    public Bitmap spriteLowerI0;
    public Bitmap spriteLowerJ0;
    public Bitmap spriteLowerK0;
    public Bitmap spriteLowerL0;
    public Bitmap spriteLowerM0;
    public Bitmap spriteLowerN0;
    public Bitmap spriteLowerO0;
    public Bitmap spriteLowerP0;
    public Bitmap spriteLowerQ0;
    public Bitmap spriteLowerR0;
    public Bitmap spriteLowerS0;
    public Bitmap spriteLowerU0;
    public Bitmap spriteLowerV0;
    public Bitmap spriteLowerW0;
    public Bitmap spriteLowerX0;
    public Bitmap spriteLowerY0;
    public Bitmap spriteLowerZ0;

    /**
     * This suffixed upper-case group only runs from A0 to L0.
     */
    public Bitmap spriteA0;
    public Bitmap spriteB0;
    public Bitmap spriteC0;
    public Bitmap spriteD0;
    public Bitmap spriteE0;
    public Bitmap spriteF0;
    public Bitmap spriteG0;
    public Bitmap spriteH0;
    public Bitmap spriteI0;
    public Bitmap spriteJ0;
    public Bitmap spriteK0;
    public Bitmap spriteL0;

    /**
     * This lower-case group has only some letters: C to I, O to Q, and S to Z.
     */
    public Bitmap spriteLowerC;
    public Bitmap spriteLowerD;
    public Bitmap spriteLowerE;
    public Bitmap spriteLowerF;
    public Bitmap spriteLowerG;
    public Bitmap spriteLowerH;
    public Bitmap spriteLowerI;
    public Bitmap spriteLowerO;
    public Bitmap spriteLowerP;
    public Bitmap spriteLowerQ;
    public Bitmap spriteLowerS;
    public Bitmap spriteLowerT;
    public Bitmap spriteLowerU;
    public Bitmap spriteLowerV;
    public Bitmap spriteLowerW;
    public Bitmap spriteLowerX;
    public Bitmap spriteLowerY;
    public Bitmap spriteLowerZ;

    /**
     * Frame sequences exist for only some letters; any set not listed here does not exist.
     */
    public Bitmap[] frameSetA;
    public Bitmap[] frameSetB;
    public Bitmap[] frameSetJ;
    public Bitmap[] frameSetK;
    public Bitmap[] frameSetL;
    public Bitmap[] frameSetM;
    public Bitmap[] frameSetN;
    public Bitmap[] frameSetR;
    public Bitmap[] frameSetT;
}
