/*
 * Recomputes the network label when the refresh icon is tapped and writes it into the owner's
 * networkText, using the same mapping as ForceFragment.onCreateView.
 */
package com.zenmezo.forcelte;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

final class ForceRefreshListener implements View.OnClickListener
{
	final ForceFragment owner;

	ForceRefreshListener(ForceFragment owner)
	{
		super();
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		// The service is fetched again from the current activity and stored back on the owner.
		owner.telephony = (TelephonyManager) owner.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		String currentnetwork;
		// Only this first test carries an else, so any type but 1xRTT starts as the unknown text
		// and a later match replaces it. For example, HSPAP gives unknown here, then the HSPAP
		// test sets "Current network is HSPA+ (3G+)". Each test calls getNetworkType() again
		// rather than reading one saved value.
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_1xRTT)
			currentnetwork ="Current network is 1xRTT";
		else
			currentnetwork ="Network type is unknown";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_CDMA)
			currentnetwork ="Current network is CDMA";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE)
			currentnetwork ="Current network is EDGE (2G)";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EHRPD)
			currentnetwork ="Current network is eHRPD";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0)
			currentnetwork ="Current network is EVDO revision 0";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A)
			currentnetwork="Current network is EVDO revision A";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_B)
			currentnetwork="Current network is EVDO revision B";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS)
			currentnetwork="Current network is GPRS";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA)
			currentnetwork    ="Current network is HSDPA (3G+)";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA)
			currentnetwork    ="Current network is HSPA (3G)";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP)
			currentnetwork    ="Current network is HSPA+ (3G+)";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA)
			currentnetwork    ="Current network is HSUPA";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_IDEN)
			currentnetwork    ="Current network is iDen";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE)
			currentnetwork    ="Current network is LTE (4G)";
		if(owner.telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS)
			currentnetwork    ="Current network is UMTS";
		// Any type without a test, NETWORK_TYPE_UNKNOWN included, leaves "Network type is unknown"
		// here.
		owner.networkText.setText(currentnetwork);
	}
}
