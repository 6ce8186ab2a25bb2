/*
 * Holds diamond and oil balances as static fields in masked form, each real amount XORed with
 * 0x8086, and writes every change to the wallet preferences. loadWallet must run first to bind
 * prefs; until then, changes stay in memory only. Getters unmask. The add and subtract methods
 * unmask, do the arithmetic, and mask again before storing.
 */
package app.carparking.listeners;

import android.content.Context;
import android.content.SharedPreferences;

public final class Wallet {
    /**
     * Masked values; read them through the getters, not directly.
     */
    public static int diamonds=32902;
    public static int oil=32902;
    public static SharedPreferences prefs;

    public static void loadWallet(Context context) {
        prefs = context.getSharedPreferences("com.dralavia.carparking.utils.WALLET_SHARED_PREF_NAME", Context.MODE_PRIVATE);
        if (prefs != null) {
        	diamonds = prefs.getInt("com.dralavia.carparking.DIAMONDS_PREF_KEY",32908);
        	oil = prefs.getInt("com.dralavia.carparking.OIL_PREF_KEY", 32948);
        }
    }

    public static int getDiamonds2() {
        System.out.println("Wallet__ getDiamonds() sDiamonds = " + diamonds);
        return diamonds ^ 0x8086;
    }

    public static int getOil() {
        System.out.println("Wallet__ getDiamonds() sOil = " + oil);
        return oil ^ 0x8086;
    }

    public static void addDiamonds2(int coins) {
        System.out.println("Wallet__ addDiamonds() sDiamonds = " + diamonds);
        System.out.println("Wallet__ addDiamonds() coins = " + coins);

        // Zero or negative amounts are ignored.
        if (coins <= 0) {
            return;
        }
        diamonds ^= 0x8086;
        // Adds with a clamp at Integer.MAX_VALUE: a real balance of 100 plus 50 gives 150, and
        // when the headroom does not exceed the amount, the result becomes MAX_VALUE.
        diamonds = (Integer.MAX_VALUE - diamonds > coins) ? diamonds + coins : Integer.MAX_VALUE;
        diamonds ^= 0x8086;
        if (prefs != null) {
            prefs.edit().putInt("com.dralavia.carparking.DIAMONDS_PREF_KEY", diamonds).apply();
        }
    }
    
    public static void addOil(int oila) {
        if (oila <= 0) {
            return;
        }
        oil ^= 0x8086;
        oil = (Integer.MAX_VALUE - oil > oila) ? oil + oila : Integer.MAX_VALUE;
        oil ^= 0x8086;
        if (prefs != null) {
            prefs.edit().putInt("com.dralavia.carparking.OIL_PREF_KEY", oil).apply();
        }
    }

    /** Spends diamonds; false, with the balance unchanged, when it does not cover the amount. */
    public static boolean subtractDiamonds2(int coins) {
        if ((diamonds ^ 0x8086) < coins) {
            return false;
        }
        // Unmasks, subtracts and masks again in one step; a real balance of 150 minus 40 stores
        // the masked form of 110.
        diamonds = ((diamonds ^ 0x8086) - coins) ^ 0x8086;
        if (prefs != null) {
            prefs.edit().putInt("com.dralavia.carparking.DIAMONDS_PREF_KEY", diamonds).apply();
        }
        return true;
    }

    public static boolean subtractOil(int oila) {
        System.out.println("Wallet__ subtractDiamonds() sOil = " + oil);
        System.out.println("Wallet__ subtractDiamonds() sOil = " + oila);

        if (oila <= 0) {
            return false;
        }
        oil ^= 0x8086;
        boolean needMoreCoins = true;
        // Oil is taken only when the balance covers it. Otherwise the unchanged masked value is
        // still written back to preferences, and the method returns false.
        if (oil >= oila) {
            needMoreCoins = false;
            oil = oil - oila;
        }
        oil ^= 0x8086;
        if (prefs != null) {
            prefs.edit().putInt("com.dralavia.carparking.OIL_PREF_KEY", oil).apply();
        }
        return !needMoreCoins;
    }
}
