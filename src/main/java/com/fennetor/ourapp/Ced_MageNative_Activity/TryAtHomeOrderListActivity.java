/*
 * Shows the signed-in customer's try-at-home orders as a paged list inside the navigation drawer
 * screen, and opens an order's detail screen on tap or straight from a deep link that carries a
 * numeric id. onCreate builds the views and the view model, subscribes to the view model's
 * LiveData, then asks for page 1. Each later page is requested by the scroll listener when the end
 * of the list is reached. Every response lands in one observer, which either replaces the list
 * (page 1) or appends to it, and decides from the total count whether another page may be fetched.
 * The fields current, isPaginate, orderList and the request model are shared between the request
 * path and that observer.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Orders.Order_Data_Model;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.RecyclerViewScrollListener;
import com.fennetor.ourapp.TryAtHomeOrderListAdapter;
import com.fennetor.ourapp.dynamicLink.DynamicDeepLink;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.requestModel.TryAtHomeOrderListRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.TryAtHomeOrdersListViewModel;

import java.util.ArrayList;

public class TryAtHomeOrderListActivity extends Ced_NavigationActivity implements View.OnClickListener, TryAtHomeOrderListAdapter.OnItemClickListener {

    private AppCompatImageView imageBackBtn;
    private AppCompatTextView txtHeaderTitle, txtNoDataFound;

    private Typeface fontRegular, fontBold;
    private Ced_FunctionalityList functionalityList;
    /**
     * 1-based page number sent with each request; the scroll listener increments it, and it is
     * reset to 1 after a detail screen returns RESULT_OK.
     */
    private int current = 1;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private Ced_SessionManagement cedSessionManagement;

    private RecyclerViewScrollListener scrollListener;
    /**
     * Total order count taken from the page-1 response only; later pages compare the accumulated
     * list size against it.
     */
    private int mTotalCount = 0;
    private RecyclerView orderListingREC;
    /**
     * Backing list handed to the adapter; it is changed in place so appended pages show up without
     * rebuilding the adapter.
     */
    private ArrayList<Order_Data_Model> orderList = new ArrayList<>();
    private TryAtHomeOrderListAdapter tryAtHomeOrderListAdapter;
    private DotProgressBar mProgressBar;
    private String deepLinkType = "", selectedCategoryId = "";

    private TryAtHomeOrdersListViewModel tryAtHomeOrdersListViewModel;
    /**
     * Replaced on every request, so the observer always passes the latest request to the error
     * event.
     */
    TryAtHomeOrderListRequestModel tryAtHomeOrderListRequestModel = new TryAtHomeOrderListRequestModel();
    /**
     * True only while the last response left orders unfetched; the scroll listener clears it
     * before requesting, so repeated end-of-scroll events cannot start duplicate page loads.
     */
    private boolean isPaginate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_try_at_home_order_list, contentFrameLayout, true);

        fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");


        // A deep link with a numeric id opens that order's detail screen on top, while this screen
        // still finishes its setup underneath, so going back shows the list.
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
            selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);

            Log.d("TAG", "selectedCategoryId >> " + selectedCategoryId);

            if (Util.notNullEmpty(selectedCategoryId)) {
                if (DynamicDeepLink.isNumeric(selectedCategoryId)) {
                    Intent intent = new Intent(TryAtHomeOrderListActivity.this, TryAtHomeOrderDetailActivity.class);
                    intent.putExtra("order_id", selectedCategoryId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            }
        }

        // init must run first, because it finds the views and creates the session objects and view
        // model that setLabels, handleApi and the page-1 request all use.
        init();
        setLabels();
        setData();
        handleApi();
        callTryAtHomeOrderListApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBottomTABCount();
    }

    private void handleApi() {
        // One observer serves every page; current tells it whether this response belongs to page 1
        // or to a later page.
        tryAtHomeOrdersListViewModel.tryAtHomeOrdersLiveData.observe(this, orderListResponseModels -> {
            // A status of "false" only raises the error event; processing below still runs for the
            // same response.
            if (Util.notNullEmpty(orderListResponseModels) && orderListResponseModels.get(0).getData() != null && Util.notNullEmpty(orderListResponseModels.get(0).getData().getStatus())) {
                if (orderListResponseModels.get(0).getData().getStatus().equals("false")) {
                    com.fennetor.ourapp.Util.callErrorEvent(TryAtHomeOrderListActivity.this, orderListResponseModels.get(0).getData().getMessage(), tryAtHomeOrderListRequestModel, TryAtHomeOrderListActivity.class.getSimpleName(), "rest/V1/mobiconnect/customer/order");
                }
            }

            // Hidden for every response, including error responses, since
            // callTryAtHomeOrderListApi showed it before the request.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            // With the addon flag off, the user sees a toast and is sent to Ced_NoModule in a
            // fresh task, which clears this screen.
            if (functionalityList.getExtensionAddon()) {
                // "no_order" on page 1 shows the empty-state text; on a later page it only shows a
                // toast, and isPaginate stays false, so no more pages are requested.
                if (orderListResponseModels != null && orderListResponseModels.get(0).getData() != null && orderListResponseModels.get(0).getData().getStatus().equals("no_order")) {
                    if (current == 1) {
                        txtNoDataFound.setVisibility(View.VISIBLE);
                        orderListingREC.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(TryAtHomeOrderListActivity.this, "No more orders", Toast.LENGTH_SHORT).show();
                    }
                } else if (orderListResponseModels.get(0).getData().getOrderdata() != null) {
                    // Page 1 clears the old rows and builds a new adapter, which is also how a
                    // reload after the detail screen replaces stale data.
                    if (current == 1) {
                        txtNoDataFound.setVisibility(View.GONE);
                        orderListingREC.setVisibility(View.VISIBLE);
                        orderList.clear();
                        orderList.addAll(orderListResponseModels.get(0).getData().getOrderdata());
                        mTotalCount = orderListResponseModels.get(0).getData().getTotalCount();
                        tryAtHomeOrderListAdapter = new TryAtHomeOrderListAdapter(TryAtHomeOrderListActivity.this, orderList);

                        tryAtHomeOrderListAdapter.setOnItemClickListener(TryAtHomeOrderListActivity.this);
                        orderListingREC.setAdapter(tryAtHomeOrderListAdapter);
                        if (orderListResponseModels.get(0).getData().getOrderdata() != null) {
                            // Example: a total of 25 with 10 rows on page 1 gives 10 != 25, so
                            // paging is enabled; a page-1 response that already holds all 25
                            // disables it.
                            if (orderListResponseModels.get(0).getData().getOrderdata().size() == mTotalCount) {
                                isPaginate = false;
                                scrollListener.disableScrollListener();
                            } else {
                                isPaginate = true;
                                scrollListener.enableScrollListener();
                            }
                        }
                    } else {
                        // Appended rows start at the old size: with 10 shown and 10 more arriving,
                        // rows 10 to 19 are inserted, and the new size of 20 is compared with the
                        // total.
                        int insertStart = orderList.size();
                        orderList.addAll(orderListResponseModels.get(0).getData().getOrderdata());
                        tryAtHomeOrderListAdapter.notifyItemRangeInserted(insertStart, orderList.size() - insertStart);
                        if (orderList.size() == mTotalCount) {
                            isPaginate = false;
                            scrollListener.disableScrollListener();
                        } else {
                            isPaginate = true;
                            scrollListener.enableScrollListener();
                        }
                    }
                }

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(getApplicationContext(), Ced_NoModule.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            // Sent after every response, on each of the paths above.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        });
    }


    private void setData() {
        imageBackBtn.setOnClickListener(this);

    }

    private void init() {

        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);

        orderListingREC = findViewById(R.id.order_listing);
        mProgressBar = findViewById(R.id.progressBar);
        txtNoDataFound = findViewById(R.id.txtNoDataFound);

        rlToolBarNew.setVisibility(View.GONE);
        mainRL.setVisibility(View.GONE);


        cedSessionManagementLogin = new Ced_SessionManagement_login(this);
        cedSessionManagement = new Ced_SessionManagement(this);
        functionalityList = new Ced_FunctionalityList(this);
        tryAtHomeOrdersListViewModel = new BaseViewModelFactory().create(TryAtHomeOrdersListViewModel.class);

        scrollListener = new RecyclerViewScrollListener() {
            @Override
            public void onEndOfScrollReached(RecyclerView recyclerView) {
                if (isPaginate) {
                    isPaginate = false;
                    // The page is advanced before the call so that callTryAtHomeOrderListApi sends
                    // the next page number.
                    current++;
                    callTryAtHomeOrderListApi();
                }
            }
        };

        orderListingREC.addOnScrollListener(scrollListener);

        // For the Arabic store locale the back arrow is mirrored to point the other way.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            imageBackBtn.setRotationY(180);
        } else {
            imageBackBtn.setRotationY(0);
        }
    }


    private void setLabels() {
        txtHeaderTitle.setText(Util.setLabel(this, getString(R.string.try_at_home_orders), "try_at_home_orders"));
        txtNoDataFound.setText(Util.setLabel(getApplicationContext(), getString(R.string.noorder), "you_have_no_orders"));

    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener.
        switch (view.getId()) {
            case R.id.imageBackBtn: {
                onBackPressed();
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    private void callTryAtHomeOrderListApi() {
        // A new request object is built for each page instead of reusing one, so each request
        // carries only the current page and session values.
        tryAtHomeOrderListRequestModel = new TryAtHomeOrderListRequestModel();
        tryAtHomeOrderListRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        tryAtHomeOrderListRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        tryAtHomeOrderListRequestModel.setPage(current);
        tryAtHomeOrderListRequestModel.setIsTry("true");
        // The store id is sent only when the session holds one.
        if (cedSessionManagementLogin.getStoreId() != null) {
            tryAtHomeOrderListRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        }
        // Shown here and hidden again by the observer once any response arrives.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        tryAtHomeOrdersListViewModel.callGetOrderListApi(tryAtHomeOrderListRequestModel);
    }

    @Override
    public void onOrderSelect(int orderPosition) {
        Intent detailIntent = new Intent(TryAtHomeOrderListActivity.this, TryAtHomeOrderDetailActivity.class);
        // The position indexes orderList, which is the same list the adapter displays.
        detailIntent.putExtra("order_id", orderList.get(orderPosition).getOrder_id());
        // Request code 1001 is matched in onActivityResult to trigger a reload.
        startActivityForResult(detailIntent, 1001);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads the list from page 1; the
        // observer's page-1 branch then discards the old rows.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            current = 1;
            callTryAtHomeOrderListApi();
        }
    }
}
