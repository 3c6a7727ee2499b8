/*
 * Shows a single text page, terms of service or privacy policy, picked by a permalink passed in
 * the launching intent. onCreate shows any copy already stored in Realm at once, then asks the
 * server for the same permalink. The reply is saved into Realm with copyToRealmOrUpdate and shown
 * through bindPage. A progress dialog covers the request only when no stored copy existed. The
 * Realm instance and page field set in onCreate are shared with the request callback.
 */
package com.sylevex.me.activity.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringDef;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevex.me.R;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.entity.Page;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestController.MeRestCallback;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.service.rest.response.PageWrapper;
import com.sylevex.me.storage.PreferenceManager;

import io.realm.Realm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Call;
import retrofit2.Response;

public class PageActivity extends MeActivity {

	public static final String TOS = "terms-of-service";
	public static final String PP = "privacy-policy";

	private static final String EXTRA_PAGE = "extra-page";

	@StringDef({TOS, PP})
	@Retention(RetentionPolicy.SOURCE)
	public @interface PageType {}

	public static void startActivity(Context context, @PageType String pageType) {
		Intent intent = new Intent(context, PageActivity.class);
		intent.putExtra(EXTRA_PAGE, pageType);
		context.startActivity(intent);
	}

	private final MeRestService meRestService = MeRestController.getMeRestService();

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.tv_title) TextView titleTextView;
	@Bind(R.id.tv_content) TextView contentTextView;

	Page page;
	Realm realm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page);
		ButterKnife.bind(this);
		setupToolbar(toolbar);

		pageType = getIntent().getStringExtra(EXTRA_PAGE);
		realm = Realm.getDefaultInstance();
		// findFirst gives null when nothing is stored for this permalink, so bindPage skips and
		// getPage shows the dialog.
		page = realm.where(Page.class).equalTo("pagePermalink", pageType).findFirst();
		bindPage();
		getPage();
	}

	@PageType
	String pageType;

	final void bindPage() {
		if (page != null) {
			titleTextView.setText(page.getPageTitle());
			contentTextView.setText(page.getPageContent());
		}
	}

	private void getPage() {
		if (page == null) {
			showProgressDialog();
		}
		MeSession session = PreferenceManager.get("key-user-session");
		MeRequestWrapper request = new MeRequestWrapper();
		request.setSession(session.getSession());
		// This local Page only names the permalink to fetch; it shadows the field, which stays
		// unchanged here.
		Page page = new Page();
		page.setPagePermalink(pageType);
		request.setPage(page);
		Call<MeResponse<PageWrapper>> call = meRestService.pageView(request);
		call.enqueue(new MeRestCallback<MeResponse<PageWrapper>>(this) {
			@Override
			public void onSuccess(Call<MeResponse<PageWrapper>> call,
			                      Response<MeResponse<PageWrapper>> response) {
				PageWrapper wrapper = response.body().getData();
				Page page = wrapper.getPage();
				// Store the fetched page locally, then show it if nothing was cached before
				realm.beginTransaction();
				realm.copyToRealmOrUpdate(page);
				realm.commitTransaction();
				// A copy loaded in onCreate is a live Realm object that the commit above has
				// already updated, so only the null case needs a new query.
				if (PageActivity.this.page == null) {
					PageActivity.this.page = realm.where(Page.class).equalTo("pagePermalink", pageType).findFirst();
				}
				bindPage();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideProgressDialog();
			}
		});
	}

}
