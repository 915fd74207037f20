/*
 * Shows the driver's profile tab: a header with name, head icon, QR button and verify prompt,
 * followed by rows for personal info, transport contract, truck, card, device, common questions,
 * sharing and settings. onCreateView inflates and binds the rows, then paints the header from the
 * cached MeInfoEntity. Every onResume runs loadUserInfo, which chains login info, the first
 * contract, driver info and car info, and stores contractInfo, driverInfo and carInfo along the
 * way. How that chain ends decides, through updateVerifyState, whether the verify prompt or the QR
 * button shows and which status icon or hint each row gets. The click handlers read the same three
 * fields and the verify prompt's visibility to choose where to go.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.thread.ThreadPoolManager;
import app.util.DialogCompat;
import app.util.OptionalUtils;
import app.util.ThreadUtils;

import butterknife.ButterKnife;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.api2.LoginApi;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.AppCache;
import cmt.bratavik.com.lite.util.ImageUtils;
import cmt.bratavik.com.lite.util.ShareUtils;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.SettingsActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.module.main.entity.MeInfoEntity;
import cmt.bratavik.com.lite.module.main.parcel.HelpBillInfo;
import cmt.bratavik.com.lite.module.verification.CarInfoActivity;
import cmt.bratavik.com.lite.module.verification.CardInfoActivity;
import cmt.bratavik.com.lite.module.verification.DriverInfoActivity;
import cmt.bratavik.com.lite.module.verification.VerifyGuideActivity;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.ContractInfo;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.bratavik.com.lite.module.verification.service.ContractService;
import cmt.bratavik.com.lite.module.verification.service.request.VerificationRequest;
import cmt.bratavik.com.lite.ui.fragment.BaseFragment;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MeFragment extends BaseFragment {

    /**
     * The view fields from here to mSettings are assigned by MeFragment_ViewBinding when
     * ButterKnife.bind runs and set back to null on unbind. Code that can run after the view is
     * gone, such as background and network callbacks, therefore reaches them through
     * OptionalUtils.ifPresent.
     */
    ImageView mHeadIcon;

    TextView mHeadName;

    ImageView mHeadQr;

    /**
     * Its visibility doubles as the verification flag. updateVerifyState makes it VISIBLE only
     * when the load found no contract, and the person, truck and card click handlers then open
     * verification instead of their own screens.
     */
    TextView mHeadVerify;

    View mPersonInfo;

    View mTransportContract;

    View mMyTruck;

    View mCard;

    View mMyDevice;

    View mCommonQuestion;

    View mShareApp;

    View mSettings;

    /**
     * Set in loadUserInfo when the driver-info response carries data. A later failed load leaves
     * the previous value in place.
     */
    private DriverInfoEntity driverInfo;

    /**
     * Assigned only when the whole request chain in loadUserInfo succeeds.
     */
    private CarInfoEntity carInfo;

    /**
     * The first contract from the contract list. While it is null, the person, truck and card rows
     * ignore clicks.
     */
    private ContractInfo contractInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Bind must come before the bindItem calls, which dereference the bound row views. The
        // Unbinder is kept so the fields can be cleared later.
        unbinder = ButterKnife.bind(this, rootView);

        // Each row gets its left icon, its status icon (drawn into me_item_icon) and its title. A
        // verifyIcon of 0 leaves the status icon as the layout defines it.
        bindItem(mPersonInfo, R.mipmap.me, R.mipmap.ic_icon2, R.string.person_information);
        bindItem(mTransportContract, R.mipmap.invoice, R.mipmap.ic_icon13, R.string.transport_contract);
        bindItem(mMyTruck, R.mipmap.truck, R.mipmap.ic_icon7, R.string.my_truck);
        bindItem(mCard, R.mipmap.card, R.mipmap.ic_icon9, R.string.card);
        // Passing false hides this row's divider, and the row itself is hidden just below.
        bindItem(mMyDevice, R.mipmap.ic_driver_device, R.mipmap.ic_icon9, R.string.driver_device, false);
        mMyDevice.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mMyDevice, View.GONE);

        bindItem(mCommonQuestion, R.mipmap.question, 0, R.string.common_quesiton);

        mCommonQuestion.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mCommonQuestion, View.GONE);

        bindItem(mShareApp, R.mipmap.share, 0, R.string.share_app);
        bindItem(mSettings, R.mipmap.settings, 0, R.string.settings);

        // Fills the header from the MeInfoEntity that the last loadUserInfo cached, so a name and
        // icon can show before the network answers.
        final MeInfoEntity info = AppCache.getMeInfo();
        if (info != null) {
            mHeadName.setText(info.name);
            if (!TextUtils.isEmpty(info.headIconUrl)) {
                // Prefer the cached head icon; load it from the url when nothing is cached
                ThreadPoolManager.executeBackground(() -> {
                    // This runs on a pool thread, so every view change is posted back with
                    // runOnUiThread. When the cached bytes decode but toCircle gives nothing, the
                    // mine_logo placeholder is shown instead.
                    final Bitmap bitmap = ImageUtils.bytesToBitmap(AppCache.getCachedBytes());
                    if (bitmap != null) {
                        OptionalUtils.ifPresentOrElse(app.util.ImageUtils.toCircle(bitmap, true), circledBitmap -> {
                            ThreadUtils.runOnUiThread(() -> OptionalUtils.ifPresent(mHeadIcon, imageIcon -> imageIcon.setImageBitmap(circledBitmap)));
                        }, () -> ThreadUtils.runOnUiThread(() -> OptionalUtils.ifPresent(mHeadIcon, imageIcon -> imageIcon.setImageResource(R.mipmap.mine_logo))));
                    } else {
                        OptionalUtils.ifPresent(mHeadIcon, image -> ThreadUtils.runOnUiThread(() -> ImageUtils.displayCompressedImage(image, info.headIconUrl, R.mipmap.mine_logo)));
                    }
                }, 10);
            }
        }
        return rootView;
    }

    /**
     * Passes driverInfo and contractInfo to the QR dialog inside a HelpBillInfo under
     * "extra.data". Either may still be null if the load has not finished.
     */
    void onMyQrClick() {
        OptionalUtils.ifPresent(getActivity(), activity -> {
            final MeQrFragment fragment = new MeQrFragment();
            final Bundle args = DialogCompat.ensureArguments(fragment);
            args.putParcelable("extra.data", new HelpBillInfo(driverInfo, contractInfo));
            DialogCompat.showDialogFragment(fragment, getFragmentManager(), "MeQrFragment");
        });
    }

    void onVerifyClick() {
        OptionalUtils.ifPresent(getActivity(), activity -> {
            ActivityNavigator.startActivity(activity, VerifyGuideActivity.class);
        });
    }

    /**
     * Opens verification while the verify prompt is showing. Otherwise it opens
     * DriverInfoActivity, but only once a contract is loaded; buildArgs gives an empty bundle if
     * driverInfo is still null.
     */
    void onPersonInfoClick() {
        if (mHeadVerify.getVisibility() == View.VISIBLE) {
            onVerifyClick();
        } else {
            OptionalUtils.ifPresentIf(getActivity(), () -> contractInfo != null, activity -> {
                ActivityNavigator.startActivity(activity, DriverInfoActivity.class, buildArgs(driverInfo));
            });
        }
    }

    /**
     * Opens the contract web page with a fixed title. Unlike the neighbouring rows, it does not
     * check the verification state.
     */
    void onTransportContractClick() {
        WebAppActivity.start(getContext(), "http://portal.example/app/ntocc-driver-app/contract?gcEnable=1", "承运合同");
    }

    /**
     * Hands CarInfoActivity both the car record and the driver card number taken from the loaded
     * contract.
     */
    void onMyTruckClick() {
        if (mHeadVerify.getVisibility() == View.VISIBLE) {
            onVerifyClick();
        } else {
            OptionalUtils.ifPresentIf(getActivity(), () -> contractInfo != null, activity -> {
                final Bundle bundle = new Bundle();
                bundle.putParcelable("extra.data", new CarInfoActivity.CarInfoExtra(carInfo, contractInfo == null ? null : contractInfo.driverCard));
                ActivityNavigator.startActivity(activity, CarInfoActivity.class, bundle);
            });
        }
    }

    /**
     * Follows the same verify-or-open pattern as onPersonInfoClick, targeting CardInfoActivity.
     */
    void onCardClick() {
        if (mHeadVerify.getVisibility() == View.VISIBLE) {
            onVerifyClick();
        } else {
            OptionalUtils.ifPresentIf(getActivity(), () -> contractInfo != null, (activity) -> {
                ActivityNavigator.startActivity(activity, CardInfoActivity.class, buildArgs(driverInfo));
            });
        }
    }

    void onDeviceClick() {
    }

    void onCommonQuestionClick() {
        // Does nothing while the fragment has no Context. The page opens with a null title.
        OptionalUtils.ifPresent(getContext(), context -> WebAppActivity.start(context, "http://mp.weixin.qq.com/s?__biz=Mzg2MTA3ODU2MA==&mid=100000279&idx=1&sn=f4db9f5f29998420cd8a95dc9d3a4cbe&chksm=4e1dd758796a5e4efde16526fcf91126a46318f3e0d0a34af89dd69f1ffb0bf9375b71275f62#rd", null));
   }

    void onShareAppClick() {
        // Shares a fixed text message through ShareUtils.
        ShareUtils.share(getActivity(), "分享App", "找好活、结算快，就用海中宝司机端！货车司机的贴心小宝贝，接活发车结运费，老司机都在用！http://portal.example/app/ntocc-driver-app/driverbaby.html");

    }

    void onSettingClicked() {
        final Intent intent = new Intent(getActivity(), SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Reloads on every resume, so the header and row states refresh after the user returns from
     * the verification screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * A null info gives an empty Bundle rather than no Bundle, so the started activity always
     * receives arguments, with or without "extra.data".
     */
    private <T extends Parcelable> Bundle buildArgs(T info) {
        final Bundle bundle = new Bundle();
        if (info != null) {
            bundle.putParcelable("extra.data", info);
        }
        return bundle;
    }

    /**
     * Runs one Rx chain: login info by session token, then the contract list, then driver info for
     * the first contract's driverCard, then car info for the driver's carNo. Success stores
     * carInfo and shows the verified layout. Each step that finds nothing aborts the chain with an
     * ApiException whose code tells the error handler which layout to show.
     */
    private void loadUserInfo() {

        RxUtils.subscribeResponse(RequestUtils.getWechatRetrofit().create(LoginApi.class)
                .getLoginInfo(UserSessionManager.getToken()).flatMap(response -> {
                    // The login data may be absent. The header update is only posted to the UI
                    // thread, and the contract request returned at the end of this lambda starts
                    // either way without waiting for it.
                    OptionalUtils.ifPresent(response.getData(), userInfo -> {
                        ThreadUtils.runOnUiThread(() -> {
                            // Name priority when WeChat is bound: driverName if hasIdentity, else
                            // nickName. When it is not bound: driverName if hasIdentity, else the
                            // server phone if non-empty, else the session user's phone. For
                            // example, an unbound, unverified user with an empty server phone gets
                            // the locally stored phone.
                            final MeInfoEntity info = new MeInfoEntity();
                            if (userInfo.weChatBind) {
                                // 微信已绑定
                                if (userInfo.hasIdentity) {
                                    // 已认证，显示认证姓名
                                    OptionalUtils.ifPresent(mHeadName, name -> name.setText(userInfo.driverName));
                                    info.name = userInfo.driverName;
                                } else {
                                    // 微信昵称
                                    OptionalUtils.ifPresent(mHeadName, name -> name.setText(userInfo.nickName));
                                    info.name = userInfo.nickName;
                                }

                                // The image URL and its cached bytes feed the cached path used by
                                // the next onCreateView. Without a head image, headIconUrl is not
                                // assigned here, and that later path skips the icon.
                                if (!TextUtils.isEmpty(userInfo.weChatHeadImage)) {
                                    OptionalUtils.ifPresent(mHeadIcon, headIcon ->
                                            ThreadUtils.runOnUiThread(() -> {
                                                ImageUtils.displayCompressedImage(headIcon, userInfo.weChatHeadImage, R.mipmap.mine_logo);
                                            }));

                                    info.headIconUrl = userInfo.weChatHeadImage;
                                    //缓存头像
                                    ThreadPoolManager.executeForeground(() -> AppCache.setCachedBytes(ImageUtils.getCachedImageBytes(userInfo.weChatHeadImage, true)));
                                }
                            } else {
                                if (userInfo.hasIdentity) {
                                    // 已认证，显示认证姓名
                                    OptionalUtils.ifPresent(mHeadName, name -> name.setText(userInfo.driverName));
                                    info.name = userInfo.driverName;
                                } else if (TextUtils.isEmpty(userInfo.phone)) {
                                    OptionalUtils.ifPresent(UserSessionManager.getCurrentUser(), user -> {
                                        // If the session phone is empty too, info.name stays
                                        // unassigned and the header text is left as it was.
                                        if (!TextUtils.isEmpty(user.getPhone())) {
                                            OptionalUtils.ifPresent(mHeadName, phone -> phone.setText(user.getPhone()));
                                            info.name = user.getPhone();
                                        }
                                    });
                                } else {
                                    // 未填写资料
                                    OptionalUtils.ifPresent(mHeadName, phone -> phone.setText(userInfo.phone));
                                    info.name = userInfo.phone;
                                }
                            }
                            // Writes the cache on a pool thread rather than on the UI thread.
                            ThreadPoolManager.executeForeground(() -> AppCache.setMeInfo(info));
                        });
                    });
                            return ContractService.getInstance().getContractList();
                        }

                ).flatMap(response -> {
                    // A null dataList is treated as a server failure carrying its code and
                    // message. An empty list becomes the Integer.MIN_VALUE error that marks a
                    // driver without a contract.
                    if (response.dataList != null) {
                        if (!response.dataList.isEmpty()) {
                            // contractInfo is assigned inside this expression before the driver
                            // request is built, so it is already set even if a later step fails.
                            // Only the first contract is used.
                            return VerificationRequest.getDriverInfo((contractInfo = response.dataList.get(0)).driverCard);
                        } else {
                            return Observable.error(new ApiException(Integer.MIN_VALUE, "Empty Contract found!"));
                        }
                    } else {
                        return Observable.error(new ApiException(response.getErrorCode(), response.getErrorMsg()));
                    }
                })
                .flatMap(response -> {
                    if (response.isSusscess()) {
                        DriverInfoEntity info = response.getData();
                        if (info != null) {
                            driverInfo = info;
                            return VerificationRequest.getCarInfo(info.carNo);
                        }
                        // This code is one above Integer.MIN_VALUE, which keeps it distinct from
                        // the no-contract code.
                        return Observable.error(new ApiException(-2147483647, "No Data Info!"));
                    } else {
                        return Observable.error(new ApiException(response.getErrorCode(), response.getErrorMsg()));
                    }
                }), info -> {
            // Reached only when all four requests succeed.
            carInfo = info;
            updateVerifyState(false);
        }, error -> {
            // Errors that are not ApiException change nothing on screen. The no-driver-info code
            // still shows the verified layout, and carInfo keeps whatever value an earlier load
            // left.
            if (error instanceof ApiException) {
                final int code = ((ApiException) error).getCode();
                // Integer.MIN_VALUE: no contract yet, -2147483647: no driver info
                if (Integer.MIN_VALUE == code) {
                    updateVerifyState(true);
                } else if (-2147483647 == code) {
                    updateVerifyState(false);
                } else {
                    OptionalUtils.ifPresent(getActivity(), (activity) -> {
                        // Any other API error is toasted only while MainActivity reports tab 3 as
                        // current, so refreshes on other tabs stay silent.
                        if (((MainActivity) activity).isCurrentTab(3)) {
                            ToastUtils.showQueryError(((ApiException) error).getErrorMsg());
                        }
                    });
                }
            }
        });
    }

    /**
     * The hint and the status icon of a row are mutually exclusive. Each visibility change is also
     * passed to VdsAgent.
     */
    private void setItemHintVisible(View itemView, boolean visible) {
        if (visible) {
            final View hint = itemView.findViewById(R.id.me_item_hint);
            hint.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(hint, View.VISIBLE);
            final View icon = itemView.findViewById(R.id.me_item_icon);
            icon.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(icon, View.GONE);
        } else {
            final View hint = itemView.findViewById(R.id.me_item_hint);
            hint.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(hint, View.GONE);
            final View icon = itemView.findViewById(R.id.me_item_icon);
            icon.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(icon, View.VISIBLE);
        }
    }

    /**
     * With notVerified true, the verify prompt replaces the QR button, and the contract, person,
     * truck and card rows all show hints. With false, each row's icon comes from its data:
     * checkStatus 2 (or contract status 1) picks the plain icon, any other value picks the "_1"
     * variant, and missing data shows the hint.
     */
    private void updateVerifyState(boolean notVerified) {
        if (notVerified) {
            OptionalUtils.ifPresent(mHeadVerify, view -> {
                view.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            });
            OptionalUtils.ifPresent(mHeadQr, view -> view.setVisibility(View.GONE));
            OptionalUtils.ifPresent(mPersonInfo, itemView -> setItemHintVisible(itemView, true));
            OptionalUtils.ifPresent(mMyTruck, itemView -> setItemHintVisible(itemView, true));
            OptionalUtils.ifPresent(mCard, itemView -> setItemHintVisible(itemView, true));
            OptionalUtils.ifPresent(mTransportContract, itemView -> setItemHintVisible(itemView, true));
            OptionalUtils.ifPresent(getActivity(), (activity) -> ((MainActivity) activity).setNotVerifyVisibility(true));
        } else {
            OptionalUtils.ifPresent(getActivity(), (activity) -> ((MainActivity) activity).setNotVerifyVisibility(false));
            OptionalUtils.ifPresent(mHeadVerify, view -> {
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
            });
            OptionalUtils.ifPresent(mHeadQr, view -> view.setVisibility(View.VISIBLE));

            OptionalUtils.ifPresentOrElse(driverInfo, info -> {
                if (info.checkStatus == 2) {
                    OptionalUtils.ifPresent(mPersonInfo, itemView -> {
                        final ImageView icon = itemView.findViewById(R.id.me_item_icon);
                        icon.setImageResource(R.mipmap.ic_icon2);
                        setItemHintVisible(itemView, false);
                    });
                } else {
                    OptionalUtils.ifPresent(mPersonInfo, itemView -> {
                        final ImageView icon = itemView.findViewById(R.id.me_item_icon);
                        icon.setImageResource(R.mipmap.ic_icon2_1);
                        setItemHintVisible(itemView, false);
                    });
                }
            }, () -> OptionalUtils.ifPresent(mPersonInfo, itemView -> setItemHintVisible(itemView, true)));

            OptionalUtils.ifPresentOrElse(carInfo, info -> {
                if (info.checkStatus == 2) {
                    OptionalUtils.ifPresent(mMyTruck, itemView -> {
                        final ImageView icon = itemView.findViewById(R.id.me_item_icon);
                        icon.setImageResource(R.mipmap.ic_icon7);
                        setItemHintVisible(itemView, false);
                    });
                } else {
                    OptionalUtils.ifPresent(mMyTruck, itemView -> {
                        final ImageView icon = itemView.findViewById(R.id.me_item_icon);
                        icon.setImageResource(R.mipmap.ic_icon7_1);
                        setItemHintVisible(itemView, false);
                    });
                }
            }, () -> OptionalUtils.ifPresent(mMyTruck, itemView -> setItemHintVisible(itemView, true)));

            // A driver-info card empty count of 4 is handled the same as missing driver info, so
            // the hint shows. A count of 0 gives ic_icon9, and any other count, such as 2, gives
            // ic_icon9_1.
            if (driverInfo != null && driverInfo.getCardEmptyCount(true) != 4) {
                if (driverInfo.getCardEmptyCount(true) != 0) {
                    OptionalUtils.ifPresent(mCard, itemView -> {
                        final ImageView icon = itemView.findViewById(R.id.me_item_icon);
                        icon.setImageResource(R.mipmap.ic_icon9_1);
                        setItemHintVisible(itemView, false);
                    });
                } else {
                    OptionalUtils.ifPresent(mCard, itemView -> {
                        final ImageView icon = itemView.findViewById(R.id.me_item_icon);
                        icon.setImageResource(R.mipmap.ic_icon9);
                        setItemHintVisible(itemView, false);
                    });
                }
            } else {
                OptionalUtils.ifPresent(mCard, itemView -> setItemHintVisible(itemView, true));
            }

            // A null contract shows the hint. Status 1 gives ic_icon13, and any other status gives
            // ic_icon13_1.
            if (contractInfo == null) {
                OptionalUtils.ifPresent(mTransportContract, itemView -> setItemHintVisible(itemView, true));
            } else if (1 == contractInfo.status) {
                final ImageView contractIcon = mTransportContract.findViewById(R.id.me_item_icon);
                contractIcon.setImageResource(R.mipmap.ic_icon13);
                OptionalUtils.ifPresent(mTransportContract, itemView -> {
                    setItemHintVisible(itemView, false);
                });
            } else {
                final ImageView contractIcon = mTransportContract.findViewById(R.id.me_item_icon);
                contractIcon.setImageResource(R.mipmap.ic_icon13_1);
                OptionalUtils.ifPresent(mTransportContract, itemView -> {
                    setItemHintVisible(itemView, false);
                });
            }
        }
    }

    /**
     * The short form always shows the row's divider.
     */
    private void bindItem(View itemView, int icon, int verifyIcon, int title) {
        bindItem(itemView, icon, verifyIcon, title, true);
    }

    /**
     * Sets the title, the left icon in item_icon, and the status icon in me_item_icon unless
     * verifyIcon is 0. It then shows or hides the divider according to visible.
     */
    private void bindItem(View itemView, int icon, int verifyIcon, int title, boolean visible) {
        ((TextView) itemView.findViewById(R.id.me_item_name)).setText(title);

        ((ImageView) itemView.findViewById(R.id.item_icon)).setImageResource(icon);

        if (0 != verifyIcon) {
            ((ImageView) itemView.findViewById(R.id.me_item_icon)).setImageResource(verifyIcon);
        }

        final View divider = itemView.findViewById(R.id.me_item_divider);
        final int dividerVisibility = visible ? View.VISIBLE : View.GONE;
        divider.setVisibility(dividerVisibility);
        VdsAgent.onSetViewVisibility(divider, dividerVisibility);

    }
}
