package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import viewutil.ViewFinder;

import json.JsonAdapter;
import json.JsonDocumentException;
import json.JsonMapper;

import jsonreader.JsonTokenReader;
import jsonreader.JsonTokenType;

import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;

import charset.AdCharsets;

import master.app.photo.vault.calculator.R;

import norvivia.ResponseConverter;

import app.http.ContentType;
import app.http.HttpBody;

import bytestream.ByteSource;

/**
 * One type in three roles, fixed by the constructor used; kind records which. The casts of root
 * and content in convert only hold for kind 3.
 */
public final class AdBannerBinding implements ResponseConverter {
  // 1: ad layout binding, 2: photo viewer binding, 3: JSON response converter
  public final int kind;
  @NonNull
  public final Object root;
  @NonNull
  public final Object content;

  public AdBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adRoom) {this.kind = 1; this.root = rootView;this.content = adRoom;
  }

  public AdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView ivOpen) {this.kind = 2; this.root = rootView;this.content = ivOpen;
  }

  public AdBannerBinding(@NonNull JsonMapper root,
      @NonNull JsonAdapter content) {this.kind = 3; this.root = root;this.content = content;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attachToParent false so the inflated view, not the parent, comes back; it is
    // attached below. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_ad_modern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FrameLayout adRoom = (FrameLayout) ViewFinder.findChildViewById(root, R.id.ad_room);
    if (adRoom == null) {
      String missingId = root.getResources().getResourceName(R.id.ad_room);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AdBannerBinding((FrameLayout) root, adRoom);
  }

  @Override
  public Object convert(Object value) {
    HttpBody response = (HttpBody) value;
    JsonMapper context = (JsonMapper) root;
    Reader reader = response.reader;
    // The reader is cached on the response, so a second read reuses it rather than wrapping the
    // source again.
    if (reader == null) {
      ByteSource source = response.source();
      ContentType contentType = response.contentType();
      Charset charset;
      // Without a content type, or when it yields no charset, the default charset is used.
      if (contentType == null || (charset = contentType.charset(AdCharsets.DEFAULT_CHARSET)) == null) {
        charset = AdCharsets.DEFAULT_CHARSET;
      }
      reader = new HttpBody.SourceReader(source, charset);
      response.reader = reader;
    }
    Objects.requireNonNull(context);
    JsonTokenReader jsonReader = new JsonTokenReader(reader);
    jsonReader.lenient = false;
    Object result;
    try {
      result = ((JsonAdapter) content).read(jsonReader);
      // A value followed by more input, such as "{}{}", is rejected.
      if (jsonReader.peek() != JsonTokenType.END_DOCUMENT) {
        throw new JsonDocumentException("JSON document was not fully consumed.");
      }
    } finally {
      // The body is closed whether reading succeeds or throws.
      response.close();
    }
    return result;
  }
}
