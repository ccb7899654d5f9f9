/*
 * Checks Android runtime permissions, asks the user for any that are not yet granted, and reads
 * the Bluetooth adapter state. The check-and-request methods test each permission with
 * checkSelfPermission. Granted ones go straight to the success callback, and missing ones are
 * passed to ActivityCompat.requestPermissions with the caller's request code, so the answer
 * arrives in the Activity's permission-result handler. The multi-permission path first asks
 * performRequestPermission whether runtime checks apply, so below API 23 or with an empty array it
 * treats everything as granted. Requests cast the Context to Activity, so callers must pass an
 * Activity.
 */
package com.valrovio.fetalHealth.consumer.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Request codes let the Activity's result handler tell which group an answer belongs to, so
     * they must stay distinct.
     */
    public static final int REQUEST_LOCATION = 0X00;
    public static final int REQUEST_EXTERNAL_STORAGE = 0X01;
    public static final int REQUEST_CAMERA = 0X02;
    public static final int REQUEST_PHONE = 0X03;
    public static String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static String[] PERMISSIONS_EXTERNAL_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] PERMISSIONS_EXTERNAL_READ_WRITE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] PERMISSIONS_PHONE = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
    /**
     * Returns true only when there is at least one permission and the device runs API 23 or later,
     * where permissions are granted at run time; a null or empty array gives false.
     */
    private static boolean performRequestPermission(String[] args) {
        if(args == null || args.length == 0) {
            return false;
        }
        if(Build.VERSION.SDK_INT >= 23) return true;
        return false;
    }

    public interface PermissionRequestSuccessCallBack{
        void onHasPermission();
    }
    /**
     * Runs the callback at once when the permission is granted; otherwise it is not called here,
     * and the outcome comes back through the Activity's result handler.
     */
    public static void checkAndRequestPermission(Context context, String permission, int requestCode,PermissionRequestSuccessCallBack permissionRequestSuccessCallBack){
        if(checkPermission(context,permission))
            permissionRequestSuccessCallBack.onHasPermission();
        else
            requestPermission(context,permission,requestCode);



    }
    public static void checkAndRequestPermission(Context context, String permission, int requestCode){
        if(checkPermission(context,permission))
            return ;
        else
            requestPermission(context,permission,requestCode);
    }

    /**
     * A null list means runtime checks don't apply and an empty list means all are granted; both
     * run the callback, and otherwise only the missing permissions are requested.
     */
    public static void checkAndRequestMorePermissions(Context context, String[] permissions, int requestCode, PermissionRequestSuccessCallBack permissionRequestSuccessCallBack){
        List<String> permissonList = checkMorePermissions(context,permissions);
        if(permissonList == null || permissonList.size() == 0)
            permissionRequestSuccessCallBack.onHasPermission();
        else
            requestMorePermissions(context,permissonList,requestCode);

    }

    public static void checkAndRequestMorePermissions(Context context, String[] permissions, int requestCode){
        List<String> permissonList = checkMorePermissions(context,permissions);
        if(permissonList == null || permissonList.size() == 0)
            return;
        else
            requestMorePermissions(context,permissonList,requestCode);

    }
    private static void requestPermission(Context context,String permission ,int requestCode){
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }

    private static void requestMorePermissions(Context context, List  permissions ,int requestCode){
        String[] permissionStr = (String[]) permissions.toArray(new String[permissions.size()]);
        ActivityCompat.requestPermissions((Activity) context, permissionStr, requestCode);
    }

    /**
     * Keeps array order and drops granted entries; e.g. with coarse location granted and fine
     * denied, PERMISSIONS_LOCATION yields just fine location.
     */
    private static List<String> checkMorePermissions(Context context, String[] permissions){
        if(performRequestPermission(permissions)){
            List<String> permissionList = new ArrayList<>();
            for(int i=0;i<permissions.length;i++){
                if(!checkPermission(context,permissions[i])){
                    permissionList.add(permissions[i]);
                }
            }
            return permissionList;
        }else
            return null;
    }

    private static boolean checkPermission(Context context,String permission) {
        int permissionCode = ContextCompat.checkSelfPermission(context, permission);
        return permissionCode == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Returns null when the system gives no Bluetooth service.
     */
    public static BluetoothAdapter getDefaultAdapter(Context context){
        BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return mBluetoothManager != null ? mBluetoothManager.getAdapter() : null;
    }

    /**
     * Returns false when there is no manager or adapter, so callers need no null check before
     * asking whether Bluetooth is on.
     */
    public static boolean  isEnableBluetooth(Context context){

        BluetoothManager mBluetoothManager=null;
        BluetoothAdapter mBluetoothAdapter = null;

            mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = mBluetoothManager != null ? mBluetoothManager.getAdapter() : null;

            if(null == mBluetoothAdapter) return false;

        if(mBluetoothAdapter.isEnabled()) {
            return true;
        }else{
            return false;
        }
    }

}
