package app.callback;

import com.melvilia.kangarooplanet.data.bean.MessageInfo;

import java.util.List;

public interface SysMessageListCallback {
    void onSuccess(List<MessageInfo> list);

    void onFailure(int code);
}
