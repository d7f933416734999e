/*
 * Computes a length from the radar view: half its size, minus its circle size, divided by four,
 * read from the view on each invoke. For size 400 and circle size 40 it returns (200 - 40) / 4 =
 * 40.
 */
package app.nearby;

import com.cysatix.live.init.nearby.RadarView;

import j0.t.b.a;
import j0.t.c.j;

public final class RadarRadiusProvider extends j implements a {
    public final RadarView radarView;

    public RadarRadiusProvider(RadarView radarView) {
        super(0);
        this.radarView = radarView;
    }

    @Override
    public Object invoke() {
        RadarView radarView = this.radarView;
        return (radarView.size / 2 - radarView.getCircleSize()) / 4;
    }
}
