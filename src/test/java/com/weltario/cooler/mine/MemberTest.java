/*
 * Opens the membership screen with a seed that gives the logged-in phone an annual membership.
 * Opening it from the Mine tab loads the membership into MApp and lists one entry, and the profile
 * then shows the crown once the Mine tab is shown again. Choosing a plan asks for confirmation,
 * then stops with a toast because no WeChat client is installed for payment.
 */
package com.weltario.cooler.mine;

import static com.weltario.cooler.mine.MineTests.dialog;
import static com.weltario.cooler.TestSupport.click;
import static com.weltario.cooler.mine.MineTests.tap;
import static com.weltario.cooler.mine.MineTests.text;
import static com.weltario.cooler.mine.MineTests.toast;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.MemberActivity;
import com.weltario.cooler.fragment.MineFragment;

import backend.Seed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    private MineTests t;

    @Before
    public void setUp() {
        // The seeded member's phone is the one loggedIn() uses, so the logged-in user owns this
        // membership.
        t = new MineTests(Seed.defaults().member("13800138000", "年费会员", "2026-01-01", "2027-01-01")).loggedIn();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    @Test
    public void memberScreenLoadsTheMembershipAndTheProfileShowsItsCrown() {
        MineFragment mine = t.mineTab();
        // The crown stays hidden until a membership has been loaded.
        assertEquals(View.GONE, mine.ivHuangGuan.getVisibility());
        tap(mine.getView(), R.id.ll_reward);
        MemberActivity member = t.opened(MemberActivity.class);

        waitFor(() -> MApp.getInstance().getUserMemberInfo() != null);
        // The tag joins the plan name and the end date, with two spaces before the date label.
        assertEquals("年费会员  到期：2027-01-01", text(member.getWindow().getDecorView(), R.id.tv_member_tag));
        assertEquals(1, ((RecyclerView) member.findViewById(R.id.rv_lucky)).getAdapter().getItemCount());
        member.finish();

        // Switching to another tab and back shows the Mine tab again, so the crown reflects the
        // membership loaded in the meantime.
        RadioGroup tabs = mine.getActivity().findViewById(R.id.rg_main_tab);
        tabs.check(R.id.rb_main_tab_tools);
        tabs.check(R.id.rb_main_tab_mine);
        assertEquals(View.VISIBLE, mine.ivHuangGuan.getVisibility());
        assertEquals(R.mipmap.huangguan_jinze, shadowOf(mine.ivHuangGuan.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void choosingAPlanWithoutWeChatPayLeavesItUnpaid() {
        tap(t.mineTab().getView(), R.id.ll_reward);
        MemberActivity member = t.opened(MemberActivity.class);
        RecyclerView plans = member.findViewById(R.id.rv_member_config);

        // Picks the second plan row; the confirm dialog must be accepted before payment is
        // attempted.
        click(plans.getChildAt(1).findViewById(R.id.member_config_container));
        MineTests.idle();
        tap(dialog(), R.id.tv_ok_t);

        assertEquals("请先安装微信客户端！", toast());
    }
}
