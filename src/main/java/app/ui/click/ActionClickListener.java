package app.ui.click;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import app.binding.FolderPickerBindingBase;
import app.vault.calculator.CalculatorFragment;
import app.dialog.EditDialog;
import app.membership.sku.BuyContinuation;

import m5.c0_2;
import m5.s_2;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.modules.cloud.CloudFragment;
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;
import master.app.photo.vault.modules.membership.MembershipFragment;

import t8.h0_2;
import t8.n0_2;

import x3.y0_2;

/**
 * One listener class serves several screens. The constructor that is called fixes type, and
 * onClick casts target back to the class that type stands for, so type and target are always set
 * as a matching pair.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    // 生成的构造函数处理不同的对象类型
    public ActionClickListener(MediaPickerBucketFragment target) {
        this.target = target;
        this.type = 6;
    }

    public ActionClickListener(CloudFragment target) {
        this.target = target;
        this.type = 4;
    }

    public ActionClickListener(CalculatorFragment target) {
        this.target = target;
        this.type = 3;
    }

    public ActionClickListener(MembershipFragment target) {
        this.target = target;
        this.type = 7;
    }

    public ActionClickListener(EditDialog target) {
        this.target = target;
        this.type = 5;
    }

    public ActionClickListener(com.google.android.exoplayer2.ui.d_2.j_2 target) {
        this.target = target;
        this.type = 2;
    }

    public ActionClickListener(com.google.android.exoplayer2.ui.d_2.g_2 target) {
        this.target = target;
        this.type = 1;
    }

    public ActionClickListener(com.google.android.exoplayer2.ui.d_2.b_2 target) {
        this.target = target;
        this.type = 0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 7:
                MembershipFragment membershipFragment = (MembershipFragment) this.target;
                int membership_INITIAL_INDEX = MembershipFragment.INITIAL_INDEX;
                FolderPickerBindingBase folderPickerBindingBase = membershipFragment.binding;
                // The progress bar is shown and the apply button disabled before the purchase
                // continuation starts, so a second tap cannot start another purchase while this
                // one runs.
                folderPickerBindingBase.progressBar.setVisibility(0);
                FolderPickerBindingBase folderPickerBindingBase2 = membershipFragment.binding;
                ((TextView) folderPickerBindingBase2.headerBinding.tvApply).setEnabled(false);
                kb.d_2.f(d.b_2.c(membershipFragment), null, 0, new BuyContinuation(membershipFragment, null), 3, null);
                return;
            case 6:
                MediaPickerBucketFragment mediaPickerBucketFragment = (MediaPickerBucketFragment) this.target;
                int mediaPickerBucketFragment_DEFAULT_CODE = MediaPickerBucketFragment.DEFAULT_CODE;
                NavController navController = NavHostFragment.findNavController(mediaPickerBucketFragment);
                navController.h();
                return;
            case 5:
                EditDialog editDialog = (EditDialog) this.target;
                int editDialog_initialValue = EditDialog.initialValue;
                // The optional external listener runs first and gets the clicked view. The dialog
                // is dismissed whether or not a listener was set.
                View.OnClickListener onClickListener = editDialog.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                editDialog.dismiss();
                return;
            case 4:
                CloudFragment cloudFragment = (CloudFragment) this.target;
                int cloudFragment_INITIAL_STATE = CloudFragment.INITIAL_STATE;
                // The bottom navigation is hidden before navigating to the membership screen.
                cloudFragment.hideBottomNavigation();
                NavController cloudNavController = NavHostFragment.findNavController(cloudFragment);
                cloudNavController.f(R.id.action_cloudFragment_to_membershipFragment, null, null, null);
                return;
            case 3:
                CalculatorFragment calculatorFragment = (CalculatorFragment) this.target;
                int calculatorFragment_INITIAL_FLAG = CalculatorFragment.INITIAL_FLAG;
                // A pending passcode routes to the important dialog. Without one, password setup
                // starts instead.
                if (calculatorFragment.pendingPasscode != null) {
                    calculatorFragment.showImportantDialog();
                    return;
                } else {
                    calculatorFragment.showSetupPasswordDialog();
                    return;
                }
            case 2:
                com.google.android.exoplayer2.ui.d_2.j_2 disableHolder = (com.google.android.exoplayer2.ui.d_2.j_2) this.target;
                y0_2 disablePlayer = disableHolder.this$0$.g0;
                // With no player attached, the click changes nothing and B0 stays open.
                if (disablePlayer != null) {
                    j5.m_2 disableParameters = disablePlayer.Q();
                    y0_2 disablePlayer2 = disableHolder.this$0$.g0;
                    j5.m_2.a_2 parametersBuilder = disableParameters.b();
                    // 在已禁用的类型列表末尾追加类型 3
                    t8.h_2.b(4, "initialCapacity");
                    // The copy starts with capacity 4 and is grown when needed. For example, 5
                    // already disabled types grow the array before copying, and appending type 3
                    // may grow it again.
                    Object[] elements = new Object[4];
                    t8.p_2<Integer> disabledTypes = disableParameters.M;
                    Objects.requireNonNull(disabledTypes);
                    int requiredSize = disabledTypes.size() + 0;
                    if (elements.length < requiredSize) {
                        elements = Arrays.copyOf(elements, t8.l_2.b_2.a(elements.length, requiredSize));
                    }
                    int copiedCount = disabledTypes.c(elements, 0);
                    Integer addedType = 3;
                    Objects.requireNonNull(addedType);
                    Objects.requireNonNull(addedType);
                    int grownSize = copiedCount + 1;
                    if (elements.length < grownSize) {
                        elements = Arrays.copyOf(elements, t8.l_2.b_2.a(elements.length, grownSize));
                    }
                    int newSize = copiedCount + 1;
                    elements[copiedCount] = addedType;
                    t8.p_2 disabledList;
                    // The list form is chosen by final size: the shared h0_2.x for 0, a
                    // single-element n0_2 for 1, otherwise a list built from the first newSize
                    // array slots.
                    if (newSize != 0) {
                        if (newSize != 1) {
                            disabledList = t8.p_2.q(newSize, elements);
                            disabledList.size();
                        } else {
                            Object firstElement = elements[0];
                            int listConstant = t8.p_2.r;
                            disabledList = new n0_2<>(firstElement);
                        }
                    } else {
                        int listConstant = t8.p_2.r;
                        disabledList = h0_2.x;
                    }
                    // The new parameters are built from the player's current ones, so only the
                    // disabled list differs. B0 is dismissed after they are applied.
                    disablePlayer2.t(parametersBuilder.d(disabledList).a());
                    disableHolder.this$0$.B0.dismiss();
                    return;
                }
                return;
            case 1:
                com.google.android.exoplayer2.ui.d_2.g_2 settingHolder = (com.google.android.exoplayer2.ui.d_2.g_2) this.target;
                com.google.android.exoplayer2.ui.d_2 controlView = settingHolder.this$0;
                RecyclerView.Adapter bindingAdapter = settingHolder.s;
                int position = -1;
                // 只有绑定的适配器仍是 RecyclerView 当前的适配器时位置才有效
                if (bindingAdapter != null) {
                    RecyclerView ownerRecyclerView = settingHolder.r_3;
                    if (ownerRecyclerView != null) {
                        RecyclerView.Adapter currentAdapter = ownerRecyclerView.getAdapter();
                        if (currentAdapter != null) {
                            int adapterPosition = settingHolder.r_3.H(settingHolder);
                            if (adapterPosition != -1 && settingHolder.s == currentAdapter) {
                                position = adapterPosition;
                            }
                        }
                    }
                }
                RecyclerView.Adapter subSettingsAdapter;
                // Row 0 opens A0 and row 1 opens F0. Any other row, including -1 from a stale
                // holder, only dismisses B0.
                if (position == 0) {
                    subSettingsAdapter = controlView.A0;
                } else {
                    if (position != 1) {
                        controlView.B0.dismiss();
                        return;
                    }
                    subSettingsAdapter = controlView.F0;
                }
                controlView.f(subSettingsAdapter);
                return;
            default:
                com.google.android.exoplayer2.ui.d_2.b_2 autoHolder = (com.google.android.exoplayer2.ui.d_2.b_2) this.target;
                y0_2 player = autoHolder.this$0$.g0;
                if (player != null) {
                    j5.m_2 parameters = player.Q();
                    t8.o_2 overrides = parameters.L.p;
                    // Overrides are copied into a HashMap so entries can be removed without
                    // touching the current parameters. Every entry whose first format's type maps
                    // to 1 through s_2.g is dropped.
                    HashMap overrideMap = new HashMap<>(overrides);
                    Iterator iterator = overrideMap.values().iterator();
                    while (iterator.hasNext()) {
                        if (s_2.g(((j5.l_2.b_2) iterator.next()).p.q[0].A) == 1) {
                            iterator.remove();
                        }
                    }
                    j5.l_2 newOverrides = new j5.l_2(overrideMap, null);
                    y0_2 player2 = autoHolder.this$0$.g0;
                    int utilConstant = c0_2.a;
                    player2.t(parameters.b().f(newOverrides).a());
                    com.google.android.exoplayer2.ui.d_2 playerControlView = autoHolder.this$0$;
                    com.google.android.exoplayer2.ui.d_2.h_2 settingsAdapter = playerControlView.z0;
                    String string = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Slot 1 of the adapter's e array gets the auto label before B0 is dismissed.
                    settingsAdapter.e[1] = string;
                    autoHolder.this$0$.B0.dismiss();
                    return;
                }
                return;
        }
    }
}
