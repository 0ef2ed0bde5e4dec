package robson.radar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class boot extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent myIntent = new Intent(context, servico.class);
		context.startService(myIntent);
	}
}
