/*
 * Hosts the app's drawer-based screen. onCreate sets the layout and toolbar and wires the
 * navigation drawer. On first run it seeds the per-screen counters in the "settings" preferences,
 * and it shows a feedback dialog from com.daltetro.rateme when the call to m.b returns true. On a
 * fresh start it adds ForceFragment. Drawer items swap the fragment in R.id.container, or open
 * store pages or an email intent, and the options menu opens a rating dialog. Each fragment reads
 * and advances its own counter key, so the seed here sets where those counters begin.
 */
package com.zenmezo.forcelte;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{
	SharedPreferences prefs;
	/**
	 * Reused field; each fragment change begins and commits its own new transaction.
	 */
	FragmentTransaction transaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, 0, 0);
		drawer.setDrawerListener(toggle);
		// Brings the toolbar's drawer indicator in line with the drawer's current state.
		toggle.syncState();
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);



		// This is the same "settings" file the fragments open through their activity, so the
		// counters written here are the ones they read.
		prefs = getApplicationContext().getSharedPreferences("settings", MODE_PRIVATE);

		// Only "force" is checked as the first-run marker; once it exists, none of the six keys is
		// reseeded, even if another one is missing.
		if(!prefs.contains("force"))
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("force", 0);
			editor.putInt("boost", 0);
			editor.putInt("speed", 0);
			editor.putInt("apk", 0);
			editor.putInt("instasave", 0);
			editor.putInt("flash", 0);
			editor.commit();
		}
		com.daltetro.rateme.m.a(this);

		if (com.daltetro.rateme.m.b(this))
		{

			// Show the Feedback Dialog to end users

			// Prepare the dialog configuration, with the feedback e-mail address
			com.daltetro.rateme.l config = new com.daltetro.rateme.l(getPackageName(),
					"4G LTE only switch Feedback.....");
			config.g = true;
			config.h = "support@mail.example";

			// Dialog colors
			config.c = 0xff444444;
			config.d = 0xffffffff;
			config.f = 0xff000000;
			config.e = 0xffffffff;
			if (config.k == -1) {
				config.k = config.c;
			}

			// Show the plain dialog
			com.daltetro.rateme.f dialog = new com.daltetro.rateme.f(config.a, config.b, config.c, config.d,
					config.e, config.f, config.g, config.h, config.i, config.j, config.k, config.l, config.m,
					config.n, config.o, config.p, config.q, config.r, config.s);
			dialog.show(getFragmentManager(), "plain-dialog");
		}


		// Only a fresh start adds ForceFragment; with saved state, the screen shown before is
		// restored in its place.
		if (savedInstanceState == null) {
			transaction=getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.container, new ForceFragment());
			transaction.commit();
		}

	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first and leaves the screen only when the drawer is shut.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.arateus)
		{

			com.a.a.h ratingDialogBuilder = new com.a.a.h(this);
			ratingDialogBuilder.s = 3.0f;
			ratingDialogBuilder.p = new FeedbackListener(this);
			com.a.a.g ratingdialog = new com.a.a.g(ratingDialogBuilder.a, ratingDialogBuilder);
			ratingdialog.show();

		}
		// Reached for every item, arateus included once its dialog is shown.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		// Each branch puts a new fragment instance in R.id.container, so that fragment's
		// onCreateView runs again and, for ForceFragment and FlashFragment, advances its launch
		// counter.
		if (id == R.id.force) {
			transaction=getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, new ForceFragment());
			transaction.commit();
		} else if (id == R.id.ramboost) {
			transaction=getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, new BoostFragment());
			transaction.commit();
		} else if (id == R.id.speedcheck) {
			transaction=getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, new InternetSpeedFragment());
			transaction.commit();
		} else if (id == R.id.instasave) {
			transaction=getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, new InstagramFragment());
			transaction.commit();
		} else if (id == R.id.apk) {
			transaction=getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, new ApkExtractorFragment());
			transaction.commit();
		} else if (id == R.id.flashlight) {
			transaction=getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container, new FlashFragment());
			transaction.commit();
		} else if (id == R.id.dont) {
			String mPackageName= "com.example.donttouchr";
			try {
				// The market: link is tried first; when no app handles it,
				// ActivityNotFoundException switches to the web address.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mPackageName)));
			}
		} else if (id == R.id.rate) {
			String package1 = getPackageName();
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package1)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package1)));
			}
		}else if (id == R.id.feedback) {
			Intent Email = new Intent(Intent.ACTION_SEND);
			Email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback@mail.example"});
			Email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Dont Touch My Phone App..");
			// The message/rfc822 type narrows the handlers to email apps; if none exists, the
			// exception is only printed.
			Email.setType("message/rfc822");

			try {
				startActivity(Email);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}


		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer closes after any item, and returning true marks the item as selected.
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}
}
