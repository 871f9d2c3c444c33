/*
 * Passes back a list of GroupTogetherRule, or an error code with message.
 */
package app.callback;

import com.melvilia.kangarooplanet.data.bean.GroupTogetherRule;

import java.util.List;

public interface RuleListCallback {
    void onSuccess(List<GroupTogetherRule> list);

    void onError(int code, String message);
}
