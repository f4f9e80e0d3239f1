/*
 * Checks that the ads-config and zodiac clients report failure when the answer lacks what they
 * need or never comes. The server holds an ads config whose "android_lite" is null and a zodiac
 * entry for "1" without content; nothing is served for "2". Each of the three requests must reach
 * its fail callback, and none its success.
 */
package unnamed;

import static com.norvazo.beenlovememory.lite.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norvazo.beenlovememory.lite.ServerRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerClientsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void anAnswerThatIsMissingOrLacksItsPartIsAFailure() throws Exception {
        server.serve("ads_config.json", "{\"data\": {\"android_lite\": null}}").serve("zodiac/1.json", "{\"id\": \"1\"}");
        Application app = RuntimeEnvironment.getApplication();
        // Synchronized because the callbacks may be called off the test thread while waitUntil
        // reads the size.
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        AdsManager.instance().getAdsConfig(new AdsConfigLoader(app, new AdsConfigLoader.Listener() {
            @Override
            public void onGetAdsConfigSuccess(AdsConfig.Data data) {
                heard.add("config");
            }

            @Override
            public void onGetAdsConfigFail() {
                heard.add("no config");
            }
        }));
        ZodiacLoader.Callback zodiac = new ZodiacLoader.Callback() {
            @Override
            public void onGetZodiacSuccess(String content) {
                heard.add(content);
            }

            @Override
            public void onGetZodiacFail() {
                heard.add("no text");
            }
        };
        ZodiacRepository.instance().getZodiac(new ZodiacLoader(app, zodiac), "1");
        ZodiacRepository.instance().getZodiac(new ZodiacLoader(app, zodiac), "2");
        // Waits for all three answers; sorting first makes the check independent of which reply
        // comes back first.
        waitUntil(() -> heard.size() == 3);
        Collections.sort(heard);
        assertEquals("[no config, no text, no text]", heard.toString());
    }
}
