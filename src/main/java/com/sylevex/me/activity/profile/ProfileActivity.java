/*
 * Lets the signed-in user view and edit their profile against the server. onCreate fetches the
 * user. On that reply and on each successful upload or update, updateSessionUser saves the
 * returned user into the stored session and posts UpdateUserEvent, and bindUser fills the avatar,
 * name and email views. A tap on the avatar opens the gallery picker, and onActivityResult turns
 * the picked image into a file path and uploads it as a multipart form. A tap on update checks the
 * fields and sends only what the form holds plus the session's user ID. Each request opens a
 * progress dialog that its onFinish closes.
 */
package com.sylevex.me.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylevex.me.R;
import com.sylevex.me.base.MeActivity;
import com.sylevex.me.bus.Bus;
import com.sylevex.me.bus.event.UpdateUserEvent;
import com.sylevex.me.dialog.CommonAlertDialog;
import com.sylevex.me.entity.User;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.service.rest.MeRestController.MeRestCallback;
import com.sylevex.me.service.rest.MeRestService;
import com.sylevex.me.service.rest.request.MeRequestWrapper;
import com.sylevex.me.service.rest.response.MeResponse;
import com.sylevex.me.service.rest.response.MeSession;
import com.sylevex.me.service.rest.response.UserWrapper;
import com.sylevex.me.storage.PreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileActivity extends MeActivity {

	/**
	 * Matched in onActivityResult so that only results of the gallery pick started by
	 * onUploadImage trigger an upload.
	 */
	private static final int REQUEST_IMAGE = 10001;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, ProfileActivity.class);
		context.startActivity(intent);
	}

	private final MeRestService meRestService = MeRestController.getMeRestService();

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.iv_avatar) CircleImageView avatarImageView;
	@Bind(R.id.et_username) EditText usernameEditText;
	@Bind(R.id.et_email) EditText emailEditText;
	@Bind(R.id.et_password) EditText newPasswordEditText;
	@Bind(R.id.et_re_password) EditText retypePasswordEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		ButterKnife.bind(this);
		setupToolbar(toolbar);
		// Called after bind, so the views exist when the reply reaches bindUser.
		loadUser();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				// The DATA column holds a filesystem path, which the upload below wraps in a File.
				String[] filePathColumn = {MediaStore.Images.Media.DATA};

				Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
				// If the query returns no row, nothing is uploaded and no dialog opens; a non-null
				// cursor is still closed below.
				if (cursor != null && cursor.moveToFirst()) {

					showProgressDialog();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);

					MeSession session = PreferenceManager.get("key-user-session");

					MultipartBody.Builder builder = new MultipartBody.Builder()
						.setType(MultipartBody.FORM);
					File file = new File(picturePath);
					builder.addFormDataPart("user[userImage]",
						file.getName(),
						RequestBody.create(MediaType.parse("image/*"), file));
					builder.addFormDataPart("session[sessionId]",
						session.getSession().getSessionId());
					// String.valueOf turns the user ID into the text that form parts need.
					builder.addFormDataPart("user[userId]",
						String.valueOf(session.getUser().getUserId()));

					Call<MeResponse<UserWrapper>> call =
						meRestService.userUploadImage(builder.build());
					call.enqueue(new MeRestCallback<MeResponse<UserWrapper>>(this) {
						@Override
						public void onSuccess(Call<MeResponse<UserWrapper>> call,
						                      Response<MeResponse<UserWrapper>> response) {
							UserWrapper wrapper = response.body().getData();
							User user = wrapper.getUser();
							updateSessionUser(user);
							bindUser(user);
							Toast.makeText(ProfileActivity.this,
								R.string.message_update_success,
								Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onFinish() {
							super.onFinish();
							hideProgressDialog();
						}
					});
				}
				// The path has been read by now and the upload holds its own File, so closing the
				// cursor does not touch the pending call.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	private void loadUser() {
		showProgressDialog();
		MeSession session = PreferenceManager.get("key-user-session");
		MeRequestWrapper request = new MeRequestWrapper();
		request.setSession(session.getSession());
		request.setUser(session.getUser());
		Call<MeResponse<UserWrapper>> call = meRestService.userView(request);
		call.enqueue(new MeRestCallback<MeResponse<UserWrapper>>(this) {
			@Override
			public void onSuccess(Call<MeResponse<UserWrapper>> call,
			                      Response<MeResponse<UserWrapper>> response) {
				UserWrapper wrapper = response.body().getData();
				User user = wrapper.getUser();
				updateSessionUser(user);
				bindUser(user);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				hideProgressDialog();
			}
		});
	}

	/**
	 * Reads, changes and writes back the stored session, so only its user part is replaced by the
	 * server's copy. The event is posted after the save, so anything reacting to it finds the new
	 * user already stored.
	 */
	final void updateSessionUser(User user) {
		MeSession session = PreferenceManager.get("key-user-session");
		session.setUser(user);
		PreferenceManager.set("key-user-session", session);
		Bus.post(new UpdateUserEvent());
	}

	final void bindUser(User user) {
		// Glide loads the image into the avatar asynchronously, so the picture may appear after
		// the name and email.
		Glide.with(ProfileActivity.this)
			.load(user.getUserImage())
			.into(avatarImageView);
		usernameEditText.setText(user.getUserName());
		emailEditText.setText(user.getUserEmail());
	}

	@OnClick(R.id.btn_update)
	void onUpdate() {

		// The dialog opens before validation, so each failed check below hides it again before
		// returning.
		showProgressDialog();

		// The new User carries only the name, the email, an optional password and the ID set
		// below, not the image.
		User user = new User();

		String username = usernameEditText.getText().toString();
		if (StringUtils.isEmpty(username)) {
			CommonAlertDialog.simpleAlert(this, R.string.error_empty, R.string.error_username);
			hideProgressDialog();
			return;
		}
		user.setUserName(username);

		String email = emailEditText.getText().toString();
		if (StringUtils.isEmpty(email)) {
			CommonAlertDialog.simpleAlert(this, R.string.error_empty, R.string.error_email);
			hideProgressDialog();
			return;
		}
		user.setUserEmail(email);

		String password = newPasswordEditText.getText().toString();
		String rePassword = retypePasswordEditText.getText().toString();
		// The password fields are optional. The checks and setUserPassword run only when StringUtils.isNotEmpty
		// holds for either field; otherwise no password is sent.
		if (StringUtils.isNotEmpty(password) || StringUtils.isNotEmpty(rePassword)) {
			// Reached when only the retype field is filled, for example an empty password with
			// "abc" retyped.
			if (StringUtils.isEmpty(password)) {
				CommonAlertDialog.simpleAlert(this, R.string.error_empty, R.string.error_password);
				hideProgressDialog();
				return;
			}
			// Example: "abc" with retype "abd" fails here, as does "abc" with an empty retype;
			// both show the retype error.
			if (StringUtils.isEmpty(rePassword) || !password.equals(rePassword)) {
				CommonAlertDialog.simpleAlert(this, R.string.error_empty, R.string.error_re_password);
				hideProgressDialog();
				return;
			}
			user.setUserPassword(password);
		}

		MeSession session = PreferenceManager.get("key-user-session");
		// The ID comes from the stored session rather than the form, so the update targets the
		// signed-in user.
		user.setUserId(session.getUser().getUserId());

		MeRequestWrapper request = new MeRequestWrapper();
		request.setSession(session.getSession());
		request.setUser(user);
		Call<MeResponse<UserWrapper>> call = meRestService.userUpdate(request);
		call.enqueue(new MeRestCallback<MeResponse<UserWrapper>>(this) {
			@Override
			public void onSuccess(Call<MeResponse<UserWrapper>> call,
			                      Response<MeResponse<UserWrapper>> response) {
				UserWrapper result = response.body().getData();
				User user = result.getUser();
				updateSessionUser(user);
				bindUser(user);
				Toast.makeText(ProfileActivity.this, R.string.message_updated, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				hideProgressDialog();
				super.onFinish();
			}
		});
	}

	@OnClick(R.id.iv_avatar)
	void onUploadImage() {
		Intent intent = new Intent(Intent.ACTION_PICK,
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		// resolveActivity is null when no app handles ACTION_PICK for images; then the tap does
		// nothing, rather than startActivityForResult throwing.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(intent, REQUEST_IMAGE);
		}
	}

}
