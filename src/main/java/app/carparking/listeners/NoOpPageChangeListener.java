/*
 * Page change listener that overrides nothing, so every callback keeps its empty default.
 */
package app.carparking.listeners;

import androidx.viewpager.widget.ViewPager;

public class NoOpPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
