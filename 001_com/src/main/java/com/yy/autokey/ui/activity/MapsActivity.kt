/*
 * Shows a selected device's last reported GPS position on a Google map and lets the user navigate
 * there with Google Maps or Waze. onCreate checks Play services, starts the Maps renderer, gets
 * the map fragment asynchronously and subscribes to the view model's exeRes results. onMapReady
 * stores the map and sends the first location request. Each result comes back through the
 * observer, which routes it by exeType and then clears the LiveData value. A valid position is
 * marked on the map, kept for the navigation buttons and reverse-geocoded into the title.
 */
package com.yy.autokey.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.vise.log.ViseLog
import com.yy.autokey.R
import com.yy.autokey.databinding.ActivityMapsBinding
import com.yy.autokey.domain.model.ExeResBean
import com.yy.autokey.repository.ApiDataStateCode
import com.yy.autokey.repository.net.model.GetDevGPSResp
import com.yy.autokey.ui.remote.DevRemoteOperViewModel
import com.yy.autokey.view.ProgressDialog
import com.yy.base.utils.ToastCommon

class MapsActivity : AppCompatActivity(),OnMapReadyCallback {
    private lateinit var binding : ActivityMapsBinding
    /**
     * Set only in onMapReady. Results can arrive before that because the refresh button works
     * earlier, so every use is guarded with isInitialized.
     */
    private lateinit var mMap: GoogleMap

    private var devRemoteOperViewModel: DevRemoteOperViewModel? = null

    private var progressDialog: ProgressDialog? = null

    /**
     * Holds the last position that parsed successfully and stays null until then. The navigation
     * panel and both navigation buttons read it, and they do nothing, or show a toast, while it is
     * null.
     */
    private var mDevLastPoint_LatLng :LatLng? =null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val availability = GoogleApiAvailability.getInstance()
        val resultCode = availability.isGooglePlayServicesAvailable(this)

        // Setup continues even when the services check fails, so the map is still requested
        // afterwards.
        if (resultCode != ConnectionResult.SUCCESS) {
            // 如果不支持，可以显示一个对话框，提示用户更新 Google Play 服务
            val dialog = availability.getErrorDialog(this, resultCode, 0)
            dialog!!.show()
            ViseLog.e("google 服务不兼容 需要更新")
        }else{
            ViseLog.e("google 服务没问题")
        }



        // Asks for the latest Maps renderer before the map fragment is created. The callback only
        // logs which renderer was chosen.
        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST) { renderer ->
            ViseLog.e("onMapsSdkInitialized:"+GsonUtils.toJson(renderer))
        }




        progressDialog = ProgressDialog.Builder(this).get()
        devRemoteOperViewModel = ViewModelProvider(this)
            .get(DevRemoteOperViewModel::class.java)



        // Reuses a fragment already in the R.id.map container, from the layout or restored state,
        // and otherwise creates and commits a new one. getMapAsync later calls onMapReady on this
        // activity.
        var mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        if (null == mapFragment) {
            mapFragment = SupportMapFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(R.id.map, mapFragment).commit()
        }
        mapFragment!!.getMapAsync(this)

        // A null bean or exeType is ignored. That also covers the null this observer writes back
        // after handling a result.
        devRemoteOperViewModel?.exeRes?.observe(this) { exeResBean ->
            if (exeResBean == null || exeResBean.exeType == null) {
                ViseLog.e("getExeRes().observe null")
                return@observe
            }
            ViseLog.e("getExeRes().observe " + exeResBean.exeType)
            ViseLog.e("getExeRes().observe " + exeResBean.exeRes)
            // A result of "0" is dropped here and left in the LiveData without being cleared.
            if ("0" == exeResBean.exeRes) {
                return@observe
            } else if (DevRemoteOperViewModel.exeType_query_dev_last_gps == exeResBean.exeType) {
                onGetDevLastGPS(exeResBean)
            } else if (DevRemoteOperViewModel.exeType_exeType_dev_gps_list == exeResBean.exeType) {
                onGetDevGPSList(exeResBean)
            }
            // Clearing the value stops LiveData from replaying an already handled result to a new
            // or re-attached observer, for example after a configuration change.
            devRemoteOperViewModel!!.exeRes.value = null
        }


        binding.ivBack.setOnClickListener {
            finish()
        }


        // Refreshing can happen before the map is ready. The marker step then skips the map but
        // still stores the point and updates the title.
        binding.imgbtnRefreshCarLocation2.setOnClickListener { requestDevLastGPS() }

        // The navigation chooser panel opens only once a position exists.
        binding.imgbtnChangeMapShow.setOnClickListener {
            if (mDevLastPoint_LatLng==null){
                ToastCommon.showToastInCenter(this,R.string.str_remote_get_dev_gps_fail)
            }else{
                binding.layoutMapShow.visibility= View.VISIBLE
            }

        }
        // Tapping the panel background closes it, the same as Cancel.
        binding.layoutMapShow.setOnClickListener { binding.layoutMapShow.visibility= View.GONE }
        binding.tvGoogleMap.setOnClickListener {
            if (mDevLastPoint_LatLng!=null){
                openGoogleNavi(mDevLastPoint_LatLng!!.latitude,mDevLastPoint_LatLng!!.longitude)
                binding.layoutMapShow.visibility= View.GONE
            }

        }
        binding.tvWazeMap.setOnClickListener {
            if (mDevLastPoint_LatLng!=null){
                openWazeNavi(mDevLastPoint_LatLng!!.latitude,mDevLastPoint_LatLng!!.longitude)
                binding.layoutMapShow.visibility= View.GONE
            }
        }
        binding.tvCancel.setOnClickListener { binding.layoutMapShow.visibility= View.GONE }

    }




    /**
     * Shows the choice as a dialog instead of the panel. The order of the options array matches
     * the which indexes: 0 opens Google Maps and 1 opens Waze.
     */
    private fun showMapOptionsDialog(latitude: Double, longitude: Double) {
        val options = arrayOf("Google Maps", "Waze")

        val builder = AlertDialog.Builder(this)
        builder.setTitle("选择导航应用")
        builder.setItems(options) { _, which ->
            when (which) {
                0 -> {
                    // 用户选择了Google Maps
                    openGoogleNavi(latitude, longitude)
                }
                1 -> {
                    // 用户选择了Waze
                    openWazeNavi(latitude, longitude)
                }
            }
        }
        builder.show()
    }
    private fun openWazeNavi(latitude: Double, longitude: Double) {
        try {

            val uri = "waze://?ll=$latitude,$longitude&navigate=yes"
            val wazeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            startActivity(wazeIntent)
        } catch (e: ActivityNotFoundException) {
            // If Waze is not installed, direct the user to the Play Store
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"))
            startActivity(storeIntent)
        }
    }
    private fun openGoogleNavi(latitude: Double, longitude: Double) {
        try {
            // 构建目标位置的URI，URI应该表示地图上的位置
            val uri = "google.navigation:q=${latitude},${longitude}"

            // 创建一个Intent来启动Google Maps应用
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

            // 限定由Google Maps应用处理
            mapIntent.setPackage("com.google.android.apps.maps")

            // 启动Google Maps应用
            startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            // 如果设备上没有安装Google Maps，您可以引导用户到Google Play商店安装。
            val downloadIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"))
            startActivity(downloadIntent)
        }
    }




    /**
     * Returns true when getPackageInfo finds the package and false on NameNotFoundException.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        val pm = packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Scans every installed application and returns true on the first package name that contains
     * "waze" in any letter case.
     */
    private fun isWazeInstalled(context: Context): Boolean {
        val pm = context.packageManager
        val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)

        for (applicationInfo in packages) {
            val packageName = applicationInfo.packageName
            if (packageName.contains("waze", ignoreCase = true)) {
                return true // Waze is installed
            }
        }

        return false // Waze is not installed
    }




    /**
     * Runs once the fragment's map is ready. It stores the map and immediately asks for the
     * device's position.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        requestDevLastGPS()

    }

    /**
     * The progress dialog is shown first. It is closed here when no device is selected, and
     * otherwise when the result arrives in onGetDevLastGPS. The query result comes back through
     * the exeRes observer.
     */
    private fun requestDevLastGPS() {
        ViseLog.e("执行requestDevLastGPS()")
         progressDialog?.show()
        val devItem = DevRemoteOperViewModel.selectedDevInfo
        if (devItem == null) {
            progressDialog?.dismiss()
            ToastCommon.showToastInCenter(this,R.string.str_dev_info_null)
        }else{
            devRemoteOperViewModel?.queryDevLastGPS(devItem.id)
        }

    }




    private fun onGetDevLastGPS(exeResBean: ExeResBean) {
        ViseLog.e("车辆最后一次的GPS信息:"+GsonUtils.toJson(exeResBean))

        // The progress dialog closes one second after the result arrives, using the back button's
        // handler. requestDevLastGPS() closes it itself when no device is selected.
        binding.ivBack.postDelayed({progressDialog?.dismiss()},1000)
        val exeRes = exeResBean.exeRes
        // "1" marks success. Any other code is turned into an error text by ApiDataStateCode.
        if ("1" == exeRes) {
            // A success with no data returns silently. The delayed dismiss above has already been
            // posted, so the dialog still closes.
            if (exeResBean.data==null){
                return
            }

            // The payload is cast to GetDevGPSResp, whose latitude and longitude are strings. A
            // null or empty coordinate counts as a failed lookup.
            val resultData = exeResBean.data as GetDevGPSResp
            if (resultData.latitude == null || resultData.latitude!!.isEmpty() || resultData.longitude == null
                || resultData.longitude!!.isEmpty()) {
                ToastCommon.showToastInCenter(this,R.string.str_remote_get_dev_gps_fail)
                return
            }else{
                // Clearing first removes the previous marker, so only the latest position is
                // drawn.
                if (::mMap.isInitialized) mMap.clear()
                val latLng = LatLng(resultData.latitude!!.toDouble(), resultData.longitude!!.toDouble())
                mDevLastPoint_LatLng =latLng
                if (::mMap.isInitialized) {
                    mMap.addMarker(MarkerOptions().position(latLng))
                    // Zoom level 15 centres the camera closely on the marker.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15f))
                }
                performReverseGeocoding(latLng)
            }

        } else {
            ToastCommon.showToastInCenter(this,getString(R.string.str_config_query_friend_fail, ApiDataStateCode.getErrorCodeStr(this, exeRes)))
        }
    }


    //获取设备GPS列表
    private fun onGetDevGPSList(exeResBean: ExeResBean) {

        val exeRes = exeResBean.exeRes
        if ("1" == exeRes) {
            // The list is only checked for emptiness. A non-empty list only shows a success toast
            // and is not drawn on the map.
            val devData = exeResBean.data as ArrayList<GetDevGPSResp>
            if (devData.isEmpty()) {
                ToastCommon.showToastInCenter(this,R.string.str_remote_get_dev_gps_fail)
                return
            }
            ToastCommon.showToastInCenter(this,R.string.str_req_ok)
        } else {
            ToastCommon.showToastInCenter(this,getString(R.string.str_config_query_friend_fail, ApiDataStateCode.getErrorCodeStr(this, exeRes)))
        }
    }



    private fun startNavi(latitude: Double, longitude: Double) {
    }


    /**
     * Asks Geocoder for at most one address and writes it into the title. Any exception is logged
     * and leaves the title unchanged.
     */
    private fun performReverseGeocoding(latLng: LatLng) {
        val geocoder = Geocoder(this)
        var addresses: List<Address>? = null

        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)

            if (!addresses.isNullOrEmpty()) {
                val address = addresses[0]
                val addressLine1 = address.locality // locality (city)
                val addressLine2 = address.thoroughfare // street name
                ViseLog.e("address1:"+addressLine1)
                ViseLog.e("address2:"+addressLine2)
                // With no street, only the locality is shown. Otherwise the two are joined with no
                // separator, so "Shenzhen" and "Main Road" become "ShenzhenMain Road".
                if (TextUtils.isEmpty(addressLine2)){
                    binding.tvTitleLocation.text =addressLine1
                }else{
                    binding.tvTitleLocation.text ="$addressLine1$addressLine2"
                }
            } else {
                ViseLog.d("ReverseGeocode", "No address found")
            }
        } catch (e: Exception) {
            ViseLog.e("ReverseGeocode", "Error obtaining address", e)
        }
    }

}
