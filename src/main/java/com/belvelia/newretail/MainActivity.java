/*
 * Shows a full-screen splash image chosen from the last segment of the application's package name,
 * but only once every listed permission is held or granted through EasyPermissions; a denial
 * closes the activity. After 1.5 seconds the splash is hidden and an AgentWeb browser filling the
 * root layout loads a login page whose host is built from that same segment. The back key steps
 * back through the web history and closes the activity only when there is nowhere left to go back
 * to.
 */
package com.belvelia.newretail;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Stays null until the delayed runnable in goOn runs, which is why onBackPressed checks for
     * null.
     */
    AgentWeb mAgentWeb;
    ImageView mImage;
    /**
     * Set in goOn and read later by the delayed runnable to build the URL.
     */
    String vender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Comes after the window feature request above, which Android rejects once content has
        // been set.
        setContentView(R.layout.activity_main);
        mImage=findViewById(R.id.image);
        //申请危险权限
        String[] prem={
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.INTERNET,
        };
        // Startup continues at once only if every listed permission is already held; otherwise it
        // waits for the callbacks below.
        if (EasyPermissions.hasPermissions(this,
                prem)) {
            // 已拥有权限
            goOn();
        } else {
            // 未获得权限
            EasyPermissions.requestPermissions(this, "申请权限", 0,
                    prem);
        }
    }
    /**
     * Reached either directly from onCreate or later from onPermissionsGranted.
     */
    protected void goOn(){
        String[] venders=getApplication().getPackageName().split("\\.");
        // Example: a package name of com.belvelia.newretail splits into three segments and yields
        // newretail, which matches no case and falls through to the default image.
        vender=venders[venders.length-1];
        switch (vender){
            case "zynr210":
                mImage.setImageResource(R.drawable.i210);
                break;
            case "zynr911":
                mImage.setImageResource(R.drawable.i911);
                break;
            case "zynr511":
                mImage.setImageResource(R.drawable.i511);
                break;
            case "zynr611":
                mImage.setImageResource(R.drawable.i611);
                break;
            case "zynr711":
                mImage.setImageResource(R.drawable.i711);
                break;
            case "zynr811":
                mImage.setImageResource(R.drawable.i811);
                break;
            default:
                mImage.setImageResource(R.drawable.i210);
                break;
        }
        // Posting on the decor view runs the runnable on the UI thread after a 1500 ms delay,
        // which gives the splash its display time.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mImage.setVisibility(View.GONE);
                // The host is www, then the package segment, then .com.
                String url="https://www."+vender+".com//Login.aspx";
                Log.e("URL",url);
                Log.e("URL",url);
                Log.e("URL",url);
                Log.e("URL",url);
                Log.e("URL",url);
                mAgentWeb = AgentWeb.with(getActivity())
                        .setAgentWebParent(findViewById(R.id.root), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .createAgentWeb()
                        .ready()
                        .go(url);
            }
        },1500);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        Log.d("U", "onPermissionsGranted() called with: requestCode = [" + requestCode + "], list = [" + list + "]");
        goOn();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        Toast.makeText(this,
                "请赋予程序必要的权限",
                Toast.LENGTH_SHORT
        ).show();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw result on so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBackPressed() {
        //返回键事件,保证进web页面点击返回键,不是直接退出应用,而是网页回退
        if (mAgentWeb == null || !mAgentWeb.back()) {
            // Reached when the browser does not exist yet, as during the splash, or when it has no
            // page to go back to.
            finish();
        }
    }

    /**
     * Gives the anonymous runnable the activity, because this inside the runnable refers to the
     * runnable itself.
     */
    protected Activity getActivity() {
        return MainActivity.this;
    }
}
