/*
 * Loads a course semester's chapter catalogue through CourseVM and turns it into a tree of
 * expandable ListItem nodes shown in a RecyclerView. onLazyInitView calls loadCatalogue. Its
 * observer, buildCatalogueTree, builds the nodes and hands the top-level ones to
 * setupRecyclerView, which creates the adapter and routes child clicks to onItemChildClick.
 * Catalogue nodes toggle expansion. Resource nodes go to openMaterial, which opens an image
 * viewer, a video player or a document. These screens receive courseId and courseSemesterId, which
 * onCreate reads from the fragment arguments.
 */
package com.edu.jijiankuke.fgcourse.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.download.callback.DownloadProgressListener;
import com.edu.framework.download.task.image.DownloadCache;
import com.edu.framework.ui.LookImageActivity;
import com.edu.framework.ui.VideoPlayActivity;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.util.DocumentOpener;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.CourseTaskBaseBinding;
import com.edu.jijiankuke.fgcourse.ui.adapter.CoursewareExpandAdapter;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.fgcourse.model.http.bean.ChapterSectionCatalogueEntity;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudentStudyProgressEntity;
import com.edu.jijiankuke.items.ListItem;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   :   课件Fragment
 * </pre>
 */
public class CoursewareFragment extends BaseMVVMSupportFragment<CourseTaskBaseBinding, CourseVM> {

    /**
     * Null until the first catalogue data arrives, and replaced each time setupRecyclerView runs;
     * onItemChildClick calls expand and collapse on this instance.
     */
    private CoursewareExpandAdapter adapter;

    /**
     * Both ids start empty and are overwritten in onCreate when arguments exist; Bundle.getString
     * returns null for a missing key.
     */
    private String courseId = "";
    private String courseSemesterId = "";

    /**
     * Content "1" marks a catalogue node. onItemChildClick checks this marker to tell these nodes
     * from resource nodes, which carry "2". Callers set the item type according to depth.
     */
    private ListItem createCatalogueNode(ChapterSectionCatalogueEntity item) {
        ListItem node = new ListItem(item.getKnowName());
        node.setNote(item.getCourseSemesterId());
        node.setRemark(item.getKnowledgeId());
        node.setContent("1");
        return node;
    }

    /**
     * Link holds the path used to open the file, summary holds the type that openMaterial switches
     * on, and subtitle holds the id sent as materialId and to saveUserBehavior.
     */
    private ListItem createResourceNode(StudentStudyProgressEntity res) {
        ListItem node = new ListItem(res.getFileName());
        node.setNote(res.getCourseSemesterId());
        node.setLink(res.getPath());
        node.setTag(res.getResourceId());
        node.setSummary(res.getType());
        node.setContent("2");
        node.setSubtitle(res.getCourseKnowResourceId());
        return node;
    }

    public static CoursewareFragment newInstance() {
        return new CoursewareFragment();
    }

    /**
     * Builds up to five levels of nodes. A catalogue node's item type is its depth counted from 0,
     * and a resource gets its parent's type plus one. For example, a top-level chapter is type 0,
     * its resources and sub-knowledge points are type 1, and their resources are type 2.
     */
    private void buildCatalogueTree(List data) {
        // Dismisses the loading dialog before the null check, so the dialog also closes when null
        // arrives.
        dismissDialog();

        // On null data the method returns early, setupRecyclerView is not called and any earlier
        // list stays as it was.
        if (data == null) return;

        List<MultiItemEntity> childs = new ArrayList<>();
        for (Object obj : data) {
            // Every element is cast, so an element of another type throws ClassCastException.
            ChapterSectionCatalogueEntity know = (ChapterSectionCatalogueEntity) obj;
            ListItem node1 = createCatalogueNode(know);
            node1.setItemType(0);

            // level 1 资源
            if (know.getResourceList() != null) {
                for (StudentStudyProgressEntity res : know.getResourceList()) {
                    ListItem node1Resource = createResourceNode(res);
                    node1Resource.setItemType(1);
                    node1.addSubItem(node1Resource);
                }
            }

            // level 2 知识点
            if (know.getKnowList() != null) {
                for (ChapterSectionCatalogueEntity know2 : know.getKnowList()) {
                    ListItem know2Node = createCatalogueNode(know2);
                    know2Node.setItemType(1);

                    if (know2.getResourceList() != null) {
                        for (StudentStudyProgressEntity res : know2.getResourceList()) {
                            ListItem resKnow2 = createResourceNode(res);
                            resKnow2.setItemType(2);
                            know2Node.addSubItem(resKnow2);
                        }
                    }

                    if (know2.getKnowList() != null) {
                        for (ChapterSectionCatalogueEntity know3 : know2.getKnowList()) {
                            ListItem know3Node = createCatalogueNode(know3);
                            know3Node.setItemType(2);

                            if (know3.getResourceList() != null) {
                                for (StudentStudyProgressEntity res : know3.getResourceList()) {
                                    ListItem resKnow3 = createResourceNode(res);
                                    resKnow3.setItemType(3);
                                    know3Node.addSubItem(resKnow3);
                                }
                            }

                            if (know3.getKnowList() != null) {
                                for (ChapterSectionCatalogueEntity know4 : know3.getKnowList()) {
                                    ListItem know4Node = createCatalogueNode(know4);
                                    know4Node.setItemType(3);

                                    if (know4.getResourceList() != null) {
                                        for (StudentStudyProgressEntity res : know4.getResourceList()) {
                                            ListItem resKnow4 = createResourceNode(res);
                                            resKnow4.setItemType(4);
                                            know4Node.addSubItem(resKnow4);
                                        }
                                    }

                                    // Fifth-level knowledge points are added as leaves; their own
                                    // resource and knowledge lists are not read.
                                    if (know4.getKnowList() != null) {
                                        for (ChapterSectionCatalogueEntity know5 : know4.getKnowList()) {
                                            ListItem know5Node = createCatalogueNode(know5);
                                            know5Node.setItemType(4);
                                            know4Node.addSubItem(know5Node);
                                        }
                                    }
                                    know3Node.addSubItem(know4Node);
                                }
                            }

                            know2Node.addSubItem(know3Node);
                        }
                    }
                    node1.addSubItem(know2Node);
                }
            }
            // Only top-level nodes go into the list; deeper nodes are inserted into the flat data
            // when their parent is expanded.
            childs.add(node1);
        }

        setupRecyclerView(childs);
    }

    /**
     * The position indexes the adapter's current flat data, which includes any expanded children,
     * so the node is read from the adapter that reports the click.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem node = (ListItem) adapter.getData().get(position);
        // 目录节点切换展开状态，资源节点打开资料
        switch (view.getId()) {
            // A tvTitleFirst click only toggles expansion and does not check the content marker.
            case R.id.tvTitleFirst:
                if (node.isExpanded()) {
                    this.adapter.collapse(position);
                } else {
                    this.adapter.expand(position);
                }
                break;
            case R.id.tvTitleSecond:
            case R.id.tvTitleThree:
                // Content "1" marks a catalogue node, which toggles; any other value is opened as
                // a material.
                if (node.getContent().equals("1")) {
                    if (node.isExpanded()) {
                        this.adapter.collapse(position);
                    } else {
                        this.adapter.expand(position);
                    }
                } else openMaterial(node);
                break;
            // A tvTitleFour click always opens a material, without checking the content marker.
            case R.id.tvTitleFour:
                openMaterial(node);
                break;
        }
    }

    /**
     * Summary "1" opens LookImageActivity with the link as imgList, and "2" opens
     * VideoPlayActivity with the link as path. Any other value goes to openFile. Both activity
     * bundles carry saveBehavior true, type 4, courseId, and courseSemesterId under the key
     * homeworkId.
     */
    private void openMaterial(ListItem node) {
        if (node.getSummary().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgList", node.getLink());
            bundle.putBoolean("saveBehavior", true);
            bundle.putString("courseId", courseId);
            bundle.putString("materialId", node.getSubtitle());
            bundle.putString("homeworkId", courseSemesterId);
            bundle.putString("kpId", "");
            bundle.putInt("type", 4);
            startActivityWithBundle(LookImageActivity.class, bundle);
        } else if (node.getSummary().equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("path", node.getLink());
            bundle.putString("name", node.getKey());
            bundle.putString("materialId", node.getSubtitle());
            bundle.putString("homeworkId", courseSemesterId);
            bundle.putLong("sendTime", 0);
            bundle.putBoolean("saveBehavior", true);
            bundle.putString("courseId", courseId);
            bundle.putString("kpId", "");
            bundle.putInt("type", 4);
            startActivityWithBundle(VideoPlayActivity.class, bundle);
        } else {
            openFile(node.getLink(), getContext(), node);
        }
    }

    private void openFile(String materialUrl, Context mContext, ListItem node) {
        // The suffix runs from the first dot in the whole URL. For "a.b/doc.pdf" it is
        // ".b/doc.pdf", which still ends with pdf, so the download branch runs.
        String suffix = materialUrl.substring(materialUrl.indexOf("."));
        if (suffix.endsWith("pdf")) {
            // A PDF is downloaded first. The listener's onFinish then opens the file and records
            // the view, so nothing is recorded until the download completes.
            DownloadCache.downloadWithSuffix(materialUrl, suffix, new DownloadProgressListener(getContext(), materialUrl) {
                @Override
                public void onFinish(File t, Progress progress) {
                    super.onFinish(t, progress);
                    // If the downloaded file's path does not end in pdf, the original URL is
                    // opened as a web preview instead.
                    if (t.getPath().toLowerCase().endsWith("pdf")) {
                        DocumentOpener.openPdf(CoursewareFragment.this.getContext(), t, "", "", 0, false, "", "", -1);
                    } else {
                        DocumentOpener.openWebPreview(mContext, materialUrl);
                    }
                    // Records the view with type 4 and the resource's subtitle id, the same call
                    // the non-PDF branch makes.
                    UploadRepository.getInstance().saveUserBehavior(courseSemesterId, node.getSubtitle(), 0, 0, 0, 0, courseId, "", 4);
                }
            });
        } else {
            // Non-PDF URLs open as a web preview at once, and the view is recorded right away.
            DocumentOpener.openWebPreview(mContext, materialUrl);
            UploadRepository.getInstance().saveUserBehavior(courseSemesterId, node.getSubtitle(), 0, 0, 0, 0, courseId, "", 4);
        }
    }

    /**
     * Shows the loading dialog that buildCatalogueTree later dismisses; observing with this ties
     * delivery to the fragment's lifecycle.
     */
    private void loadCatalogue() {
        showDefaultLoading();
        viewModel.loadChapterCatalogue(courseSemesterId).observe(this, this::buildCatalogueTree);
    }

    /**
     * Creates a new adapter around the given top-level nodes and sets it on rcCourse. The
     * child-click listener is attached here because the adapter only exists once data has arrived.
     */
    private void setupRecyclerView(List<MultiItemEntity> resources) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.rcCourse.setLayoutManager(manager);
        manager.setOrientation(RecyclerView.VERTICAL);

        binding.rcCourse.setItemAnimator(new DefaultItemAnimator());
        adapter = new CoursewareExpandAdapter(resources);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);

        binding.rcCourse.setAdapter(adapter);

        // 当adapter没有内容的时候显示一个空布局
        View emptyView = View.inflate(getContext(), R.layout.item_task_empty_view, null);
        // The empty view appears when the node list is empty, for example when the catalogue list
        // arrives with no elements.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    @Override
    public CourseVM getViewModel() {
        // ViewModelProvider scoped to this fragment returns the same CourseVM instance on repeated
        // calls while the fragment lives.
        CourseVMFactory factory = CourseVMFactory.getInstance(getActivity().getApplication(), CourseRepository.getInstance());
        return new ViewModelProvider(this, factory).get(CourseVM.class);
    }

    /**
     * Left empty; the catalogue is loaded in onLazyInitView, after the base class's lazy init.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The catalogue request starts here, together with its loading dialog.
        loadCatalogue();
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both ids keep their empty defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getString("courseId");
            courseSemesterId = bundle.getString("courseSemesterId");
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_courseware;
    }
}
