/*
 * Edits and posts a moment. The picture grid's data ends with an add tile, an image whose id is
 * ADD_TILE_ID, while fewer than nine pictures are chosen, and picker results are inserted before
 * it. Posting uploads the chosen files one at a time and collects the returned URLs, then sends
 * the text and URLs in one request and hands the created moment back to the caller. The posting
 * flag blocks a second post until a request ends, and the draft preference holds only the text.
 */
package com.talrilor.live.module.moments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.data.source.http.response.UploadResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.moments.dialog.SaveDraftDialog;
import com.talrilor.live.module.moments.model.EditDataModel;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.PhotoPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a moment: text and up to nine pictures from the photo picker, uploaded when it is posted.
 * Posting answers the new moment to the caller (extra "data", RESULT_OK). Leaving with unsaved text
 * asks whether to keep it as a draft, which the next opening restores.
 */
public class CreateMomentActivity extends AppCompatActivity {

    /**
     * Request code for the photo picker, checked in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 1001;
    private static final int MAX_PICTURES = 9;
    /**
     * Id of the add tile's image. Picture tiles take their insert index as id, which is not
     * negative while the grid holds items, so the two cannot match.
     */
    private static final long ADD_TILE_ID = -100;

    private EditText textInput;
    private MomentsPhotoAdapter photoAdapter;
    /**
     * Preference file "moment_draft". Key "text" holds the saved draft, which is cleared after a
     * successful post or a discard.
     */
    private SharedPreferences drafts;
    /**
     * True from the start of an upload chain until an upload fails or the post request answers.
     */
    private boolean posting;

    /** Opens the editor for fragment's result (requestCode); type is the list it came from. */
    public static void start(Fragment fragment, int requestCode, Activity activity, int type) {
        Intent intent = new Intent(activity, CreateMomentActivity.class);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_create);
        drafts = getSharedPreferences("moment_draft", MODE_PRIVATE);
        textInput = findViewById(R.id.moment_text);
        // Restores the saved draft, or leaves the field empty when there is none.
        textInput.setText(drafts.getString("text", ""));

        photoAdapter = new MomentsPhotoAdapter(true);
        // The grid starts with only the add tile.
        photoAdapter.addData(EditDataModel.ofImage(new UserInfoEntity.Image(ADD_TILE_ID, null)));
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imgHead) {
                // Asks the picker for a single picture; the path comes back in onActivityResult.
                PhotoPicker.from(this).maxSelectable(1).forResult(REQUEST_PICTURE);
            } else if (view.getId() == R.id.imgDelete) {
                photoAdapter.removeAt(position);
                // Removing a picture when nine were chosen leaves no tile, so one is added back at
                // the end.
                if (!hasAddTile()) {
                    photoAdapter.addData(EditDataModel.ofImage(new UserInfoEntity.Image(ADD_TILE_ID, null)));
                }
            }
        });
        RecyclerView photos = findViewById(R.id.moment_photos);
        // Three columns, so nine pictures fill three rows.
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.setAdapter(photoAdapter);

        findViewById(R.id.moment_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.moment_post).setOnClickListener(v -> post());
    }

    private boolean hasAddTile() {
        List<EditDataModel> data = photoAdapter.getData();
        // The tile is kept last, so only the last item is checked.
        return !data.isEmpty() && data.get(data.size() - 1).getImage().getId() == ADD_TILE_ID;
    }

    /** Puts the picture before the add tile; the tile goes at the ninth picture. */
    private void addPicture(String path) {
        // Example: with two pictures and the tile, the size is 3, so the new picture goes in at
        // index 2 with id 2 and the tile moves to index 3.
        int index = photoAdapter.getData().size() - 1;
        photoAdapter.addData(index, EditDataModel.ofImage(new UserInfoEntity.Image(index, path)));
        // When this insert makes nine pictures, the tile, which is now last, is removed so no more
        // can be added.
        if (pictures().size() >= MAX_PICTURES) {
            photoAdapter.removeAt(photoAdapter.getData().size() - 1);
        }
    }

    /**
     * Paths of every tile except the add tile, in grid order.
     */
    private List<String> pictures() {
        List<String> list = new ArrayList<>();
        for (EditDataModel item : photoAdapter.getData()) {
            if (item.getImage().getId() != ADD_TILE_ID) {
                list.add(item.getImage().getImage());
            }
        }
        return list;
    }

    private void post() {
        String text = textInput.getText().toString().trim();
        List<String> pictures = pictures();
        // Does nothing while a post is in flight, or when both the trimmed text and the picture
        // list are empty.
        if (posting || (TextUtils.isEmpty(text) && pictures.isEmpty())) {
            return;
        }
        posting = true;
        // Starts the chain with no URLs. After a failure, a new tap starts over from the first
        // picture.
        upload(text, pictures, new ArrayList<>());
    }

    /** Uploads the pictures one after another, then posts the moment with the URLs the backend gave. */
    private void upload(String text, List<String> pictures, List<String> urls) {
        // urls.size() is the index of the next file to upload. With three pictures, files 0, 1 and
        // 2 go up in turn, and send runs once three URLs are in. With no pictures, send runs at
        // once.
        if (urls.size() == pictures.size()) {
            send(text, urls);
            return;
        }
        File file = new File(pictures.get(urls.size()));
        DataRepository.getInstance().uploadImage(file).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<UploadResponse>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<UploadResponse>> call, BaseResponse<UploadResponse> response) {
                        if (response.isOk() && response.getData() != null) {
                            // Adding the URL before recursing moves the chain on to the next
                            // picture.
                            urls.add(response.getData().getUrl());
                            upload(text, pictures, urls);
                        } else {
                            // A failed upload ends the chain and lets the user post again. URLs
                            // gathered so far are not reused.
                            posting = false;
                            Toast.makeText(CreateMomentActivity.this, R.string.profile_upload_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<UploadResponse>> call, HttpError error) {
                        posting = false;
                        Toast.makeText(CreateMomentActivity.this, R.string.text_network_err_tips, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void send(String text, List<String> pictures) {
        DataRepository.getInstance().postMoment(text, pictures).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsListResponse.Moment>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsListResponse.Moment>> call, BaseResponse<MomentsListResponse.Moment> response) {
                        // Reset before the checks, so both outcomes allow another attempt; on
                        // success the activity finishes anyway.
                        posting = false;
                        if (response.isOk() && response.getData() != null) {
                            // The draft is cleared only once the server has accepted the moment.
                            drafts.edit().clear().apply();
                            // The caller reads the created moment from the extra "data".
                            setResult(RESULT_OK, new Intent().putExtra("data", response.getData()));
                            finish();
                        } else {
                            // Shows the server's message when the post is refused.
                            Toast.makeText(CreateMomentActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsListResponse.Moment>> call, HttpError error) {
                        posting = false;
                        Toast.makeText(CreateMomentActivity.this, R.string.text_network_err_tips, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        String text = textInput.getText().toString().trim();
        // Leaves at once when the text is empty or equals the saved draft, since there is nothing
        // new to keep. Chosen pictures are never part of the draft.
        if (TextUtils.isEmpty(text) || text.equals(drafts.getString("text", ""))) {
            super.onBackPressed();
            return;
        }
        SaveDraftDialog dialog = new SaveDraftDialog(CreateMomentActivity.class.getName());
        dialog.setSaveDraftListener(new SaveDraftDialog.DraftListener() {
            @Override
            public void save() {
                // Saves the trimmed text as it was when back was pressed.
                drafts.edit().putString("text", text).apply();
                dialog.dismiss();
                finish();
            }

            @Override
            public void discard() {
                // Discarding also removes any draft saved earlier.
                drafts.edit().clear().apply();
                dialog.dismiss();
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), SaveDraftDialog.class.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> picked = PhotoPicker.obtainPathResult(data);
        // Only the first path is used, matching the picker's limit of one.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && picked != null && !picked.isEmpty()) {
            addPicture(picked.get(0));
        }
    }
}
