package android.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvador.view.tab_button.TabButton2;
import com.selbera.live.databinding.SignInByPhoneBinding;
import com.selbera.live.message.request.CSLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okeelive.com.R;

@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void signInFormBindsBothWays() {
        SignInByPhoneBinding binding = BindingUtil.inflate(inflater, R.layout.activity_sign_in_by_phone, null, false);
        CSLogin login = new CSLogin();
        login.setToken("secret");
        binding.setLogin(login);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("secret", binding.phoneEditText.getText().toString());

        binding.codeEditText.setText("0912345678");
        assertEquals("0912345678", login.getPhone());
        assertEquals(R.id.toolbar, binding.toolbar.getId());
    }

    @Test
    public void tabInflatesItsBindingInsideItself() {
        TabButton2 tab = new TabButton2(RuntimeEnvironment.getApplication());
        tab.setCount(3);
        View count = tab.findViewById(R.id.count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("(3)", ((TextView) count).getText().toString());
    }

    @Test
    public void wrongRootTagThrows() {
        View other = inflater.inflate(R.layout.tab_chat, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        try {
            new LayoutMapper().createBinding(null, other, R.layout.activity_sign_in_by_phone);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view tag isn't correct on view:layout/tab_chat_0", e.getMessage());
        }
    }
}
