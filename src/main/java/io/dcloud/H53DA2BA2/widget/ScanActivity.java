package io.dcloud.H53DA2BA2.widget;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The capture screen the scan buttons hand to IntentIntegrator.setCaptureActivity: zxing's own
 * scanner, whose result comes back to the caller's onActivityResult.
 */
public class ScanActivity extends CaptureActivity {
}
