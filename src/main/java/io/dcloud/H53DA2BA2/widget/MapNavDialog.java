/*
 * Shows a list of three map apps and, on a tap, opens the chosen app with a driving route to one
 * fixed destination. The constructor stores the destination, show builds the list dialog, and the
 * list index goes to navigate. navigate builds that app's URI from the same latitude, longitude
 * and encoded address, then starts it only if some installed app can handle the URI. Otherwise it
 * shows a toast naming the app.
 */
package io.dcloud.H53DA2BA2.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Offers to navigate to a delivery address with one of the map apps. The chosen app is opened
 * through its URI scheme with the destination (GCJ-02 longitude and latitude plus the address);
 * when it is not installed the user is told so.
 */
public class MapNavDialog {

    /**
     * The order must match the cases in navigate: index 0 and 1 have their own URIs, and any other
     * index takes the default URI. The toast also reads the name by the same index.
     */
    private static final String[] MAP_NAMES = new String[]{"高德地图", "百度地图", "腾讯地图"};

    private final Activity activity;
    private final double longitude;
    private final double latitude;
    private final String address;

    public MapNavDialog(Activity activity, double longitude, double latitude, String address) {
        this.activity = activity;
        this.longitude = longitude;
        this.latitude = latitude;
        // A null address becomes an empty string, so navigate always has a string to encode.
        this.address = address == null ? "" : address;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("选择地图导航")
                .setItems(MAP_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        navigate(which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void navigate(int which) {
        // Encoding keeps characters such as spaces, '&' or '|' in the address from breaking the
        // query string.
        String name = Uri.encode(address);
        String uri;
        switch (which) {
            case 0:
                uri = "androidamap://route?sourceApplication=" + activity.getPackageName()
                        + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + name + "&dev=0&t=0";
                break;
            case 1:
                // The coordinates are sent as GCJ-02, the same pair the other two URIs carry
                // unlabelled.
                uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                        + "|name:" + name + "&coord_type=gcj02&mode=driving";
                break;
            default:
                uri = "qqmap://map/routeplan?type=drive&tocoord=" + latitude + "," + longitude
                        + "&to=" + name + "&referer=" + activity.getPackageName();
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // With no handler, startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "未安装" + MAP_NAMES[which], Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
