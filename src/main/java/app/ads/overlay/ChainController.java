/*
 * Shows a text-chain or picture-tag widget. show() takes the first textList entry as the current
 * item and copies its style into linkInfo. It then builds one of three views, chosen by the style
 * number. Each view's callbacks remove the widget by its id, open the info view, and report clicks
 * to the stat utility and the click monitors. Exposure monitors are reported for every textList
 * entry.
 */
package app.ads.overlay;

import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicBaseTagView;
import cn.com.dalsano.zalrivik.norvarex.view.txt.MoreChainLayout;
import cn.com.dalsano.zalrivik.norvarex.view.txt.PandaChainLayout;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.LevelTag;
import app.ads.model.link.LinkInfo;
import app.base.DefaultOverlayListener;
import app.monitor.MonitorReporter;
import app.view.listener.SimpleListener;
import live.pic.tag.PicTagViewFactory;

public class ChainController extends WidgetController {
    /**
     * Holds the first textList entry, which show() sets. It stays null when textList is null or
     * empty.
     */
    private LevelTag currentAd;

    public ChainController(LiveOsManager manager) {
        super(manager);
    }

    /**
     * Builds the view for style 0. It wires close, pinch and text-click handlers, attaches the
     * layout under id, and records one exposure.
     */
    private void createChainLayout() {
        MoreChainLayout layout = new MoreChainLayout(context);
        layout.setLocationHelper(localModel);
        layout.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClose() {
                removeView(id);
            }
        });
        layout.setOnPinchListener(new SimpleListener() {
            @Override
            public void onEvent() {
                // Only the pinch handler checks for a missing stat utility; it drops the event
                // when there is none.
                if (LiveOsManager.getStatUtil() == null) {
                    return;
                }
                LiveOsManager.getStatUtil().trackClick(id, name, "", idText);
                LiveOsManager.getStatUtil().trackClickThrough(id, name, "ffffffffffffffffffffffff", "", idText);
            }
        });
        layout.setOnTxtClickListener(new MoreChainLayout.OnTxtClickListener() {
            @Override
            public void onTxtClick(String content, int index, LinkInfo linkInfo) {
                if (clickListener != null) {
                    WidgetInfo data = new WidgetInfo.Builder().setContent(content).setWidgetId(id)
                            .setTitle(name).setType(WidgetInfo.WidgetType.TEXT).build();
                    clickListener.onClick(data);
                }
                // The widget is removed only when the manager reports that it showed the info
                // view. Otherwise the chain stays on screen.
                boolean show = manager.showInfoView(content, index, linkInfo);
                if(show){
                    removeView(id);
                }
                LiveOsManager.getStatUtil().trackClick(id, name, "", idText);
                LiveOsManager.getStatUtil().trackLinkClick(id, name, "ffffffffffffffffffffffff", idText);
            }
        });
        layout.bindData(data);
        layout.setLocation(getLocation());
        attachView(id, layout);
        LiveOsManager.getStatUtil().trackExposure(id, name, "", idText, "", "");
    }

    /**
     * Reached for type 1. The click handler passes currentAd's order, or 0 while it is unset.
     */
    private void createPicTagView() {
        // rank selects which PicBaseTagView subclass the factory builds.
        int type = data.rank;
        PicBaseTagView tagView = new PicTagViewFactory(type).create(context);
        tagView.setLocationHelper(localModel);
        tagView.bindData(data);
        tagView.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClick(String content) {
                removeView(id);
                manager.showInfoView(content, currentAd != null ? currentAd.order : 0, linkInfo);
                LiveOsManager.getStatUtil().trackClick(id, name, "", idText);
                LiveOsManager.getStatUtil().trackClickThrough(id, name, "ffffffffffffffffffffffff", "", idText);
                // Reports click monitors for every textList entry, not only the current one.
                if (style.textList != null) {
                    for (LevelTag levelTag : style.textList) {
                        MonitorReporter.reportClicks(context, levelTag.badges);
                    }
                }
            }

            @Override
            public void onClose() {
                removeView(id);
            }
        });
        tagView.setLocation(getLocation());
        attachView(id, tagView);
        LiveOsManager.getStatUtil().trackShow(id, name, "", idText, "", "");
    }

    /**
     * Builds the view for style 10200. A click here opens the info view but does not remove the
     * widget; only close removes it.
     */
    private void createPandaChainView() {
        PandaChainLayout chainLayout = new PandaChainLayout(context);
        chainLayout.setLocationHelper(localModel);
        chainLayout.bindData(data);
        chainLayout.setLocation(getLocation());
        chainLayout.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClick(String content) {
                if (clickListener != null) {
                    WidgetInfo data = new WidgetInfo.Builder().setContent(content).setWidgetId(id)
                            .setTitle(name).setType(WidgetInfo.WidgetType.TEXT).build();
                    clickListener.onClick(data);
                }
                manager.showInfoView(content, currentAd != null ? currentAd.order : 0, linkInfo);
            }

            @Override
            public void onClose() {
                removeView(id);
            }
        });
        attachView(id, chainLayout);
    }

    @Override
    public void show() {
        // currentAd and linkInfo.style must be set before the view is built, because the handlers
        // and views read them.
        if (style.textList != null && !style.textList.isEmpty()) {
            currentAd = style.textList.get(0);// 取第一个

            linkInfo.style = currentAd.style;
        }
        // Style values other than 0, 1 and 10200 build no view. The exposure loop below still runs
        // for them.
        switch (style.style) {
            case 0:
                createChainLayout();
                break;
            case 1:
                createPicTagView();
                break;
            case 10200:
                createPandaChainView();
                break;
        }
        if (style.textList != null) {
            for (LevelTag levelTag : style.textList) {
                MonitorReporter.reportExposures(context, levelTag.badges);
            }
        }
    }
}
