/*
 * Sets up a back end whose helper class is reached by a name string, and shows splash ads through
 * it. initSdk runs the base setup first. It then calls the helper twice, in order: initAdArgs with
 * eight id strings, then initSdk with the context, the agreement flag and the app title. All other
 * operations use the base class's implementations.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;

import com.example.littleGame.model.PersistenceData;
import com.qq.e.R;

public class GromoreAD extends AdSdkInterfaceBase {


    /**
     * ClassesName is the target of both calls in this class; BannerClassName is set for the base
     * class and is not read here.
     */
    public GromoreAD(){
        BannerClassName="com.yywl.libs.gromoread.BannerAdBuilder";
        ClassesName="com.yywl.libs.gromoread.GromoreAdHelper";
    }

    @Override
    public void initSdk(Context context) {
        super.initSdk(context);

        // Each type in paramsType pairs with the value at the same index in params, so both arrays
        // must keep the same count and order.
        Class[] paramsType=new Class[]{
                String.class,   //adAppId
                String.class,   //adBannerId
                String.class,   //adInterstitialId
                String.class,   //adNavId
                String.class,   //videoAdId
                String.class,   //adSplashId
                String.class,   //adSplashFlsServerId
                String.class    //adConfig；
        };
        Object[] params=new Object[]{
                "",   //adAppId
                "",   //adBannerId
                "",   //adInterstitialId
                "",   //adNavId
                "",   //videoAdId
                "",   //adSplashId
                "",   //adSplashFlsServerId
                "",    //adConfig；
        };
        call(ClassesName,"initAdArgs",paramsType,params);
        Class[] paramsType2=new Class[]{
                Context.class,//context activity 或者 application
                String.class,         //adTkSdkId 头条视频广告的id
                boolean.class,         //isAgree 是否允许android_id和IMIE
                String.class,         //adTitle
        };

        // The title comes from the app_name string resource through the given context, so an
        // Application works here as well as an Activity.
        String adTitle=context.getResources().getString(R.string.app_name);
        // The agreement flag is read when initSdk runs, so an agreement given later reaches the
        // helper only if initSdk is called again.
        Object[] params2=new Object[]{
                context,               //context activity 或者 application
                "",  //adTkSdkId 头条video广告的appid
                PersistenceData.getInstance().isConfirmUserAgreement(),
                adTitle,         //adTitle
        };
        call(ClassesName,"initSdk",paramsType2,params2);

    }
    @Override
    public void showSplashAd(final Activity activity) {
        Class[] paramsType=new Class[]{
                Activity.class
        };
        Object[] params=new Object[]{
                activity,
        };
        // Unlike the other back ends, no scene name is passed, and the helper method is named
        // showSplashAdActivity.
        call(ClassesName,"showSplashAdActivity",paramsType,params);
    }
}
