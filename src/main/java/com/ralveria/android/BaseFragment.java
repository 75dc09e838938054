/*
 * Base fragment that mirrors BaseActivity. In onCreateView it calls setFragmentId, which must set
 * fragmentId to a layout resource, then inflates that layout and passes the view to initViews. The
 * shared onClickListener forwards every click to the abstract onClick. go and goResult start
 * activities through the host activity with the left-push animation. onApiResult parses the return
 * code like the activity version. On 202, though, it only clears the login flag and does not
 * navigate, and a parse failure shows a toast instead of only logging.
 */
package com.ralveria.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.ToastUtil;

public abstract class BaseFragment  extends Fragment implements HttpUtil.HttpCallback{
    protected BaseActivity activity;

    /**
     * A value of -1 means no layout. setFragmentId must replace it before inflate runs, or
     * inflation has no valid resource.
     */
    protected int fragmentId=-1;
    public int code = 0;

    /**
     * One listener instance that subclasses can attach to many views, so each click reaches
     * onClick(View).
     */
    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseFragment.this.onClick(v);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentId();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(fragmentId,container,false);
        initViews(view);
        return view;
    }

    protected abstract void setFragmentId();
    protected abstract void initViews(View view);
    public abstract void onClick(View v);

    protected void go(Class<?> cls){
        startActivity(new Intent(getActivity(), cls));
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    protected void go(Class<?> cls,Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    protected void goResult(int requestCode,Class<?> cls,Bundle bundle){
        Intent intent=new Intent(getActivity(), cls);
        if (bundle!=null)intent.putExtras(bundle);
        // Calling startActivityForResult on the Fragment delivers the result to this fragment's
        // onActivityResult.
        startActivityForResult(intent,requestCode);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public int onApiResult(int api, String json) {
        LogUtil.e("json ----> "+json);
        DialogUtil.hideProgressDialog();
        // The reset keeps the return at 0 when parsing fails in the block below.
        code = 0;
        try {
            code = JsonUtil.getReturnCode(json);
            if (code == 202){
                ToastUtil.showToast("您还未登录");
                CouheApplication.setLogin(false);
            }
            if (code == 201){
                String description = JsonUtil.getNodeJson(json, "description");
                ToastUtil.showToast(description);
            }
        } catch (Exception e) {
            // An unparsable body shows a server-failure toast and returns 0.
            ToastUtil.showToast("服务器响应失败，请稍后重试");
        }
        return code;
    }

    @Override
    public void onApiError(int api, VolleyError volleyError) {
        // Logs the Volley message, shows a toast and hides the progress dialog.
        LogUtil.e("volleyError ----> "+volleyError.getMessage());
        ToastUtil.showToast("服务器响应失败，请稍后重试");
        DialogUtil.hideProgressDialog();
    }
}
