/*
 * Builds the account tab. Its header shows login and VIP state, refreshed on every resume, and the
 * remaining rows open login, VIP, about, contact, privacy and agreement pages or clear the app's
 * cache. AdConfigManager decides once per view whether the header and VIP rows are shown at all.
 * Login and VIP state are read from UserManager, and the nickname from Paper storage.
 */
package com.symerel.appdemo.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symerel.appdemo.databinding.MainMineFragmentBinding;
import com.symerel.keylib.AdConfigManager;
import com.symerel.userlib.UserManager;
import com.symerel.utillib.activity.AboutActivity;
import com.symerel.utillib.activity.BaseFragment;
import com.symerel.utillib.activity.ContactActivity;
import com.symerel.utillib.activity.ContractActivity;
import com.symerel.utillib.helper.CalendarUtil;
import com.umeng.umzid.R;

import io.paperdb.Paper;

import java.io.File;

public class MineFragment extends BaseFragment<MainMineFragmentBinding> {



    @Override
    public void onResume() {
        // This runs on every resume, so the header reflects any change made in the login or VIP
        // pages this fragment opens.
        super.onResume();
        if (UserManager.getInstance().isLoggedIn()) {
            // A stored nickname that is missing or empty falls back to the plain "logged in"
            // label.
            String nickname = Paper.book().read("USER_NICKNAME", "");
            if (TextUtils.isEmpty(nickname)) nickname = "已登录";
            binding.nicknameText.setText(nickname);
            if (UserManager.getInstance().isVip()) {
                binding.vipBadgeImage.setImageResource(com.jallator.goodcolor.R.mipmap.user_vip_checked);
                binding.vipInfoText.setText("VIP会员");
            } else {
                binding.vipBadgeImage.setImageResource(com.jallator.goodcolor.R.mipmap.user_vip_normal);
                binding.vipInfoText.setText("未开通会员");
            }
        } else {
            // A logged-out user always sees the sign-in label and the non-VIP badge, whatever the
            // stored VIP flag is.
            binding.nicknameText.setText("登录/注册");
            binding.vipBadgeImage.setImageResource(com.jallator.goodcolor.R.mipmap.user_vip_normal);
            binding.vipInfoText.setText("未开通会员");
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Privacy text opens the privacy page and agreement text opens the agreement, as the
        // handler names show; keep the pairing in mind when editing the layout.
        binding.privacyText.setOnClickListener(this::onPrivacyClick);
        binding.agreementText.setOnClickListener(this::onContractClick);
        binding.contactText.setOnClickListener(this::onContactClick);
        binding.aboutText.setOnClickListener(this::onAboutClick);
        binding.clearText.setOnClickListener(this::onClearCacheClick);
        binding.vipIconImage.setOnClickListener(this::onVipClick);
        // The avatar and the nickname both lead to the same login page.
        binding.avatarImage.setOnClickListener(this::onAvatarClick);
        binding.nicknameText.setOnClickListener(this::onAccountClick);

        // When hidden, these sections are GONE and take no space, but onResume still writes into
        // them.
        if (AdConfigManager.getInstance().isUserOpen()) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.vipInfoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
            binding.vipInfoLayout.setVisibility(View.GONE);
        }
    }

    private void onAccountClick(View v) {
        UserManager.getInstance().openLogin(requireContext());
    }

    private void onAvatarClick(View v) {
        UserManager.getInstance().openLogin(requireContext());
    }

    private void onVipClick(View v) {
        UserManager.getInstance().openVipPage(requireContext());
    }

    private void onClearCacheClick(View v) {
        File cacheDir = requireContext().getCacheDir();//得到内部存储的缓存目录
        File[] subFiles = cacheDir.listFiles();//得到目录下所有子文件和文件夹的路径
        // listFiles returns null when the directory cannot be listed; in that case nothing is
        // deleted, but the success toast is still shown.
        if (subFiles != null) {
            // Only the top-level entries are handed to CalendarUtil.deleteFile; the cache
            // directory itself is kept.
            for (File file : subFiles) {
                CalendarUtil.deleteFile(file);//调用删除方法，传入的值为要删除的文件的路径
            }
        }
        showToast("清理成功");
    }

    private void onAboutClick(View v) {
        // app_name comes from the com.umeng.umzid R class, while the icon comes from
        // com.jallator.goodcolor.R.
        AboutActivity.start(requireContext(), getString(R.string.app_name),
                "2.3", "示例工作室", com.jallator.goodcolor.R.mipmap.launcher, "service@mail.example", "123456789");
    }

    private void onContactClick(View v) {
        // The contact details here must be kept in step with those passed in onAboutClick.
        ContactActivity.start(requireContext(), "service@mail.example", "123456789");
    }

    private void onPrivacyClick(View v) {
        // The privacy and agreement pages receive the same app name, studio and contact arguments.
        ContractActivity.startPrivacy(requireContext(),
                getString(R.string.app_name),
                "示例工作室",
                "QQ：123456789"
        );
    }

    private void onContractClick(View v) {
        ContractActivity.startAgreement(requireContext(),
                getString(R.string.app_name),
                "示例工作室",
                "QQ：123456789"
        );
    }
}
