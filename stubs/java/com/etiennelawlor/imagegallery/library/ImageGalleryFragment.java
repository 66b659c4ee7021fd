// Stand-in for ImageGallery's ImageGalleryFragment (a library no registry serves): a grid of the "KEY_IMAGES" URLs from its arguments; "KEY_TITLE" becomes the activity's title.
package com.etiennelawlor.imagegallery.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;

public class ImageGalleryFragment extends Fragment {

    private static ImageGalleryAdapter.ImageThumbnailLoader imageThumbnailLoader;

    public static void setImageThumbnailLoader(ImageGalleryAdapter.ImageThumbnailLoader loader) {
        imageThumbnailLoader = loader;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        if (args.getString("KEY_TITLE") != null) requireActivity().setTitle(args.getString("KEY_TITLE"));
        return ImageGalleryAdapter.newGridView(requireContext(), args.getStringArrayList("KEY_IMAGES"), imageThumbnailLoader);
    }
}
