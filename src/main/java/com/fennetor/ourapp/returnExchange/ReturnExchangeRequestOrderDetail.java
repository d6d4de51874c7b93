/*
 * Shows one order's details on the return and exchange screen, on top of the navigation-drawer
 * activity base. onCreate runs in a fixed order: initView looks up the views, and then setLabels
 * and setData write into them, so both depend on initView having run first. The order data is
 * parsed with Gson from the JSON string in AppConstant.RETURN_ORDER_DETAIL_JSON. Its ordered items
 * feed a ReturnExchangeOrderItemAdapter on the item list.
 */
package com.fennetor.ourapp.returnExchange;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.ReturnExchangeOrderDetailModel;
import com.fennetor.ourapp.returnExchange.viewModel.ReturnExchangeViewModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.viewmodel.BaseViewModelFactory;

public class ReturnExchangeRequestOrderDetail extends Ced_NavigationActivity {
    private AppCompatTextView orderNumberTv, orderDateTv, orderStatusTv, tvItem, cancelReturnTV,
            tvReturnExchangeBtn, txtHeaderTitle;
    private AppCompatImageView imageBackBtn;
    private LinearLayoutCompat llReturnTimePass;
    private RecyclerView itemRv;
    private ReturnExchangeViewModel viewModel;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private static String TAG = ReturnExchangeRequestOrderDetail.class.getSimpleName();
    private DotProgressBar dotProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_return_exchange_order_detail);
        cedSessionManagementLogin = new Ced_SessionManagement_login(this);
        BaseViewModelFactory baseViewModelFactory = new BaseViewModelFactory();
        viewModel = baseViewModelFactory.create(ReturnExchangeViewModel.class);
        initView();
        setLabels();
        setData();
        handleApi();
    }

    private void initView() {
        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        cancelReturnTV = findViewById(R.id.cancelReturnTV);
        orderStatusTv = findViewById(R.id.orderStatusTv);
        orderDateTv = findViewById(R.id.orderDateTv);
        orderNumberTv = findViewById(R.id.orderNumberTv);
        llReturnTimePass = findViewById(R.id.llReturnTimePass);
        tvReturnExchangeBtn = findViewById(R.id.tvReturnExchangeBtn);
        itemRv = findViewById(R.id.itemRv);
        tvItem = findViewById(R.id.tvItem);
        dotProgressBar = findViewById(R.id.prograss_bar);
        // The panel for a passed return window starts hidden, and nothing in this class shows it
        // again.
        llReturnTimePass.setVisibility( View.GONE);
        imageBackBtn.setOnClickListener( v -> onBackPressed());
    }

    private void setLabels() {
        // Each label goes through Util.setLabel with a bundled string resource and a label key.
        // The header and the return/exchange button get identical inputs, so they show the same
        // text.
        txtHeaderTitle.setText(Util.setLabel(this, getString(R.string.return_exchange),
                LabelKey.RETURN_EXCHANGE));
        tvReturnExchangeBtn.setText(Util.setLabel(this, getString(R.string.return_exchange),
                LabelKey.RETURN_EXCHANGE));
        // The cancel and items labels use plain string keys instead of LabelKey constants.
        cancelReturnTV.setText(Util.setLabel(this, getString(R.string.cancel),
                "cancel"));
        tvItem.setText(Util.setLabel(this, getString(R.string.items),
                "items"));
    }

    @SuppressLint("LogConditional")
    private void setData() {
        Gson gson = new Gson();
        // Gson maps the JSON fields onto ReturnExchangeOrderDetailModel. The model's getters then
        // supply the status, date and number text, and getOrderedItems supplies the list the
        // adapter renders.
        ReturnExchangeOrderDetailModel model = gson.fromJson(AppConstant.RETURN_ORDER_DETAIL_JSON,
                ReturnExchangeOrderDetailModel.class);
        orderStatusTv.setText(model.getOrderStatus());
        orderDateTv.setText(model.getOrderdate());
        orderNumberTv.setText(model.getNumber());
        ReturnExchangeOrderItemAdapter adapter = new ReturnExchangeOrderItemAdapter(this,
                model.getOrderedItems());
        itemRv.setAdapter(adapter);
    }

    @SuppressLint("SyntheticAccessor")
    private void handleApi() {
    }

   @Override
   public void onBackPressed() {
       super.onBackPressed();
       // This is called after super so the fade pair replaces the default transition of the
       // activity being finished.
       this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
   }
}
